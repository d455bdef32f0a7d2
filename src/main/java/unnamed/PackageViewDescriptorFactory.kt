/*
 * Describes how a package view is built from a module, a name and a storage manager. It comes with
 * a named key and a default factory that hands all three arguments to d25.
 */
package unnamed

interface PackageViewDescriptorFactory {
    fun createPackageView(
        module: w86,
        fqName: ud3,
        storageManager: rr9
    ): hx6

    companion object Key {
        val key: q86<PackageViewDescriptorFactory> = q86("PackageViewDescriptorFactory")
    }

    object DefaultPackageViewDescriptorFactory : PackageViewDescriptorFactory {
        override fun createPackageView(
            module: w86,
            fqName: ud3,
            storageManager: rr9
        ): hx6 = d25(module, fqName, storageManager)
    }
}
