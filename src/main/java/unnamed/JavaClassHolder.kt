/*
 * Provides a ClassMarker-created marker for the held class.
 */
package unnamed

class JavaClassHolder(loader: ClassLoaderContext?, private val klass: Class<*>) : AbstractProvider(loader), ProductProvider {

    override fun getProvider(): ApolloMarker = ClassMarker.create(klass)
}
