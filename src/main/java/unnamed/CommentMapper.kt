package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.CommentBody
import com.talmeto.cursosacademy.backend.api.bodys.ReportBody
import com.talmeto.cursosacademy.backend.dtos.CommentDto
import com.talmeto.cursosacademy.backend.dtos.CommentSectionDto
import com.talmeto.cursosacademy.backend.dtos.ReplyDto
import com.talmeto.cursosacademy.backend.dtos.UserDto
import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType

/**
 * Turns the comments REST answers into the comment models and the user's input into request
 * bodies. [userId] is the signed-in user's id on the REST server: their comments and likes.
 */
class CommentMapper(private val userId: Int?) {

    fun toCommentSection(dto: CommentSectionDto) = CommentSection(dto.commentDtos.map(::toCommentModel), dto.more, dto.total)

    fun toCommentModel(dto: CommentDto) = CommentModel(
        id = dto.id,
        timePostedInSeconds = dto.time.toLong(),
        isFromUser = dto.userDto.id == userId,
        isLiked = userId in dto.likes,
        totalLikes = dto.likes.size,
        message = dto.message,
        replies = dto.replies.orEmpty().map(::toCommentReply),
        user = toUser(dto.userDto),
    )

    /** The comment [commentId] of a section's page; a server error when the page lacks it. */
    fun toCommentModel(dto: CommentSectionDto, commentId: Int) =
        dto.commentDtos.find { it.id == commentId }?.let(::toCommentModel) ?: throw ServerException()

    fun toCommentReply(dto: CommentDto) = CommentReply(dto.id, dto.time.toLong(), dto.userDto.id == userId,
        userId in dto.likes, dto.likes.size, dto.message, toUser(dto.userDto))

    private fun toCommentReply(dto: ReplyDto) = CommentReply(dto.id, dto.time.toLong(), dto.userDto.id == userId,
        userId in dto.likes, dto.likes.size, dto.message, toUser(dto.userDto))

    private fun toUser(dto: UserDto) = CommentUser(dto.id, dto.name, dto.avatar)

    fun toCommentBody(message: String) = CommentBody(message)

    fun toReplyBody(message: String, parentCommentId: Int) = CommentBody(message, parentCommentId)

    fun toReportBody(reportType: ReportType) = ReportBody(reportType)
}
