/*
 * Gives PackageFragmentProvider one way to collect, test for and list the package fragments under
 * a name. Each helper uses the optimized interface's methods when the provider implements it and
 * otherwise falls back to getPackageFragments.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.name.FqName

fun PackageFragmentProvider.addPackageFragments(fqName: FqName, packageFragments: MutableCollection<PackageFragmentDescriptor>) {
  when (this) {
    is PackageFragmentProviderOptimized -> collectPackageFragments(fqName, packageFragments)
    else -> packageFragments.addAll(getPackageFragments(fqName))
  }
}

fun PackageFragmentProvider.hasPackageFragments(fqName: FqName): Boolean {
  // The fallback builds the whole fragment list just to test whether it is empty.
  return when (this) {
    is PackageFragmentProviderOptimized -> !isEmpty(fqName)
    else -> listPackageFragments(fqName).isNotEmpty()
  }
}

fun PackageFragmentProvider.listPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> {
  val result = mutableListOf<PackageFragmentDescriptor>()
  addPackageFragments(fqName, result)
  return result
}
