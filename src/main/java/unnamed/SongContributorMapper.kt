package unnamed

/**
 * Converts a credited user between the song model and the users table.
 */
object SongContributorMapper {
    fun toEntity(contributor: SongContributor): Contributor =
        Contributor(contributor.id, contributor.nickName, contributor.avatar, contributor.subscribeDate)

    fun toSongContributor(contributor: Contributor): SongContributor =
        SongContributor(contributor.id, contributor.nickname, contributor.avatar, contributor.subscribeDate)
}
