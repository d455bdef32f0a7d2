/*
 * Presents a loaded JVM class as a Kotlin binary class, reading its metadata header, annotations
 * and members through reflection rather than from class-file bytes. Instances come only from
 * Factory.create, which first builds the header from the class annotations, so every instance
 * carries a header.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor

class ReflectKotlinClass private constructor(val klass: Class<*>, val header: KotlinClassHeader) : KotlinJvmBinaryClass {

    /**
     * cachedContents is ignored and members are read from the live class object.
     */
    override fun visitMembers(visitor: KotlinJvmBinaryClass.MemberVisitor, cachedContents: ByteArray?) {
        ReflectClassStructure.visitMembers(klass, visitor)
    }

    override fun getClassHeader() = header

    override fun loadClassAnnotations(visitor: KotlinJvmBinaryClass.AnnotationVisitor, cachedContents: ByteArray?) {
        ReflectClassStructure.loadClassAnnotations(klass, visitor)
    }

    /**
     * Equality and hashCode depend only on klass, so two instances for the same class are equal
     * whatever their headers hold.
     */
    override fun equals(other: Any?) = other is ReflectKotlinClass && klass == other.klass

    override fun getClassId(): ClassId = klass.toClassId()

    /**
     * For example, a class named a.b.C gives the location a/b/C.class.
     */
    override fun getLocation() = "${klass.name.replace('.', '/')}.class"

    override fun hashCode() = klass.hashCode()

    override fun toString() = "${ReflectKotlinClass::class.java.name}: ${klass}"

    companion object Factory {
        // Returns null when the class carries no Kotlin metadata header
        fun create(klass: Class<*>): ReflectKotlinClass? {
            // The header visitor collects metadata while the class annotations are fed to it, and
            // createHeader afterwards turns what it collected into a header.
            val visitor = ReadKotlinClassHeaderAnnotationVisitor()
            ReflectClassStructure.loadClassAnnotations(klass, visitor)

            return visitor.createHeader()?.let { ReflectKotlinClass(klass, it) }
        }
    }
}
