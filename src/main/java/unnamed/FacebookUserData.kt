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
    var pictureUrl: String = ""
}
