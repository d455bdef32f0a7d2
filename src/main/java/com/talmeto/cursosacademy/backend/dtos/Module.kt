/*
 * A plain class rather than a data class, so two modules are equal only by reference.
 */
package com.talmeto.cursosacademy.backend.dtos

class Module(
        val level: Int,
        val id: Int,
        val name: String,
        val position: Int,
        val sections: List<Section>)
