/*
 * Defines a page whose analytics screen event is named Contact.
 */
package unnamed

class ContactSection : AnalyticsPage(AnalyticsEvents.Screen("Contact"))
