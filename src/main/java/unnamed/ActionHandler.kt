/*
 * Declares a handler contract that receives each ActionRequest through onRequest.
 */
package unnamed

interface ActionHandler : BaseHandler {
    fun onRequest(request: ActionRequest)
}
