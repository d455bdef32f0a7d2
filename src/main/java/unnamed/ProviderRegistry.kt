package unnamed

interface ProviderRegistry {
    /**
     * Keys are star-projected, so one map holds labels of any type argument.
     */
    val providers: Map<Labeled<*>, BaseViewModel>
}
