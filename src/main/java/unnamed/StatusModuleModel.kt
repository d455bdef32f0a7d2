/*
 * Immutable value pairing a module id with its status sections.
 */
package unnamed

data class StatusModuleModel(val moduleId: Int, val sections: List<StatusSectionModel>){
}
