package unnamed

abstract class AbstractType : KotlinType(), LayoutMarker, TypeRefiner {

    /**
     * Constructs a debug text for the type in question:
     * each annotation in brackets, then the constructor, then the type
     * arguments in `<>` if there are any, and `?` if the type is marked nullable.
     */
    override fun toString(): String {
        return buildString {

            annotations.forEach { annotation ->
                append("[", RenderHelper.DEFAULT_OPTIONS.renderAnnotation(annotation), "] ")
            }

            append(constructorName())

            // Arguments are joined as "<A, B>" and with none no brackets appear, for example
            // "[ann] Foo<A, B>?" for an annotated nullable type.
            if (typeArguments().isNotEmpty()) typeArguments().joinTo(
                this, ", ", "<", ">"
            )

            if (isMarkedNullable()) append("?")
        }
    }

    abstract fun makeNullable(marked: Boolean): AbstractType

    abstract fun replaceAttributes(annotations: TypeAttributes): AbstractType
}
