package unnamed

/** The profile that the Facebook Graph API answers for the signed-in Facebook user. */
class FacebookUserData {
    var email: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var day: String = ""
    var month: String = ""
    var year: String = ""
    var cityName: String = ""
    var stateName: String = ""
    /** Not among the Graph fields read, so it stays empty and the sign-up keeps its default country. */
    var countryName: String = ""
    var pictureUrl: String = ""
}
