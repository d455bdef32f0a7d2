package unnamed

import java.io.File

class FileHelper {

    /**
     * The files in dir whose names start with name, e.g. a database file and its -journal, -wal and -shm files.
     */
    fun findFiles(dir: File, name: String): List<File> {
        return dir.listFiles()?.filter { it.name.startsWith(name) } ?: emptyList()
    }
}
