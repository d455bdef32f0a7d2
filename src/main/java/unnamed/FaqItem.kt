/*
 * Holds one FAQ entry. The five-argument constructor also attaches an action button and sets
 * hasButton. The three-argument one leaves hasButton false and buttonListener null, so callers
 * should check hasButton before showing a button.
 */
package unnamed

import android.view.View

class FaqItem {
    var hasButton = false
    val header: String
    val question: String
    val answer: String
    var buttonText = ""
    var buttonListener: View.OnClickListener? = null

    constructor(header: String, question: String, answer: String) {
        this.header = header
        this.question = question
        this.answer = answer
    }

    constructor(
        header: String,
        question: String,
        answer: String,
        buttonText: String,
        listener: View.OnClickListener
    ) {
        this.header = header
        this.question = question
        this.answer = answer
        this.buttonText = buttonText
        this.buttonListener = listener
        hasButton = true
    }
}
