/*
 * Draws a module heading: the module title sits in a rounded, tinted label between two thin
 * horizontal lines, all using one colour pair chosen from the module's index. The index cycles
 * through four pairs of colour resource ids. The chosen pair is kept with rememberSaveable, so it
 * is restored after configuration changes instead of being looked up again.
 */
package com.talmeto.cursosacademy.course.presentation.ui.components

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.parcelize.Parcelize
import unnamed.AppTextStyles
import unnamed.R

/**
 * Holds two colour resource ids, one for the title text and one for the label and the lines. It is
 * Parcelable so rememberSaveable can store it in saved instance state.
 */
@Parcelize
private data class ModuleColor(
    val titleColor: Int,
    val backgroundColor: Int
) : Parcelable

@Composable
fun ModuleNameComponent(
    moduleIndex: Int,
    moduleTitle: String
) {
    // The lambda runs only on first composition. Later compositions, and restores from saved
    // state, reuse the stored pair.
    val moduleColor = rememberSaveable {
        resolveModuleColor(moduleIndex)
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two side lines each take weight 0.5f, so they split the width the label leaves free.
        // They are drawn as 1dp-high boxes filled with the background colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f)
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(moduleColor.backgroundColor))
        )
        // The label wraps its text, and its horizontal padding keeps a 16dp gap between it and
        // each line.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .wrapContentWidth()
                .background(colorResource(moduleColor.backgroundColor), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = moduleTitle,
                modifier = Modifier.padding(16.dp, 8.dp),
                color = colorResource(moduleColor.titleColor),
                style = AppTextStyles.body
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f)
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(moduleColor.backgroundColor))
        )
    }
}

/**
 * Maps an index to one of four colour pairs by taking index % 4. For example, index 5 gives 1 and
 * so the second pair. A negative index such as -1 gives -1 in Kotlin, which matches no branch and
 * falls to the else case, the first pair.
 */
private fun resolveModuleColor(index: Int): ModuleColor {
    return when (index % 4) {
        0 -> ModuleColor(R.color.course_module_color_1, R.color.course_module_background_color_1)
        1 -> ModuleColor(R.color.course_module_color_2, R.color.course_module_background_color_2)
        2 -> ModuleColor(R.color.course_module_color_3, R.color.course_module_background_color_3)
        3 -> ModuleColor(R.color.course_module_color_4, R.color.course_module_background_color_4)
        else -> ModuleColor(R.color.course_module_color_1, R.color.course_module_background_color_1)
    }
}
