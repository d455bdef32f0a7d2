/*
 * Collects method signatures, with per-position type qualifiers, into a map keyed by JVM method
 * signature string. A ClassBuilder's addFunction runs a block that configures a FunctionBuilder,
 * then stores the built entry under its signature key.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

internal class SignatureMap {
    private val signatures = mutableMapOf<String, SignatureParams>()

    fun getSignatures(): Map<String, SignatureParams> {
        return signatures
    }

    inner class ClassBuilder(val className: String) {

        /**
         * A later function with the same key replaces the earlier entry.
         */
        fun addFunction(name: String, block: FunctionBuilder.() -> Unit) {
            val builder = FunctionBuilder(name)
            builder.block()
            val (key, value) = builder.build()
            signatures[key] = value
        }

        inner class FunctionBuilder(private val functionName: String) {
            private val parameters = mutableListOf<Pair<String, TypeMapHolder?>>()
            /**
             * Defaults to the void descriptor with no qualifiers.
             */
            private var returnType: Pair<String, TypeMapHolder?> = "V" to null

            fun addParameter(type: String, vararg qualifiers: TypeQualifier) {
                // Qualifiers are keyed by their vararg position; no qualifiers give a null holder,
                // whereas setReturnType always creates one.
                parameters += type to if (qualifiers.isEmpty()) {
                    null
                } else {
                    TypeMapHolder(qualifiers.withIndex().associate { it.index to it.value })
                }
            }

            fun setReturnType(type: String, vararg qualifiers: TypeQualifier) {
                returnType = type to TypeMapHolder(qualifiers.withIndex().associate { it.index to it.value })
            }

            fun setPrimitiveReturnType(type: JvmPrimitiveType) {
                returnType = type.desc to null
            }

            /**
             * The key joins className with a descriptor built from the name, parameter types and
             * return type; the value keeps the qualifier holders in parameter order.
             */
            fun build(): Pair<String, SignatureParams> {
                return JvmDescriptorFactory.methodSignature(
                    className,
                    JvmDescriptorFactory.methodDescriptor(functionName, parameters.map { it.first }, returnType.first)
                ) to SignatureParams(returnType.second, parameters.map { it.second })
            }
        }
    }
}
