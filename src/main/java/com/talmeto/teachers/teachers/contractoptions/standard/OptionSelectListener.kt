/*
 * Callback that receives a chosen option's section and index.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

interface OptionSelectListener {
    fun onOptionSelected(section: ContractOption.TitledSection, index: Int)
}
