package unnamed

open class ArrayValue(
    value: List<ConstantValue<*>>,
    val computeType: (RequestParams) -> KotlinType
) : ConstantValue<List<ConstantValue<*>>>(value) {

    /**
     * Always returns computeType's result unchanged. The checks below never replace it.
     */
    override fun a(module: RequestParams): KotlinType = computeType(module).also {
        // Types that pass neither of the first two checks go through the third one
        if (!KotlinBuiltIns.c0(it) && !KotlinBuiltIns.p0(it)) {
            KotlinBuiltIns.C0(it)
        }
    }
}
