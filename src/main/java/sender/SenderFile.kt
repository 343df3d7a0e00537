package sender

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import java.io.File

/**
 * A local file offered for sending, with the description the other side sees.
 */
data class SenderFile(
    val realFile: File,
    val exploreFile: FileExploreFile
)
