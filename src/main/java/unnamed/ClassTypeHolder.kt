package unnamed

object ClassTypeHolder {
    /**
     * Shared fully qualified name of java.lang.Class.
     */
    val classType = FqName("java.lang.Class")
}
