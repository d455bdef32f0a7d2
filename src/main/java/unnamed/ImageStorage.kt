package unnamed

import java.io.File

object ImageStorage {

    /**
     * This returns null if there is no context or the folder can't be made. It makes no file.
     */
    fun buildImagePath(fileName: String, folderName: String): String? {
        if(LoginCcidManager.instance.context == null) return null

        return try {
            val root = LoginCcidManager.instance.context!!.filesDir
            val myDir = File(root, folderName)

            if (!myDir.exists()) {
                if(!myDir.mkdirs())
                    return null
            }

            // ".jpg" is always appended. For example, "a" in "img" gives filesDir/img/a.jpg.
            val fname = "$fileName.jpg"
            myDir.path + File.separator + fname
        } catch (e: Error) {
            null
        }
    }  

}
