/*
 * Edits the client's greeting phrase. onCreate prefills it from the cached client. The save button
 * trims the phrase, refuses an empty one with a toast, and sends it as the "greeting" field to
 * setGreeting. Success runs ClientFormActivity.saved(); failure toasts the message.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hd.yunian.R
import com.pridedex.lili.target.model.answer

/** The signed-in client's greeting phrase (not empty), saved to the server; her greetings carry it. */
class GreetingRecordActivity : ClientFormActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting_record)
        createCenterTitle("招呼语")
        val greeting = findViewById<EditText>(R.id.et_greeting)
        greeting.setText(loginService.getClient()?.greeting)
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            val phrase = greeting.text.toString().trim()
            if (phrase.isEmpty()) {
                showToast("请输入招呼语")
                return@setOnClickListener
            }
            webApi.setGreeting(loginService.getToken(), mapOf("greeting" to phrase)).answer({ saved() }, { showToast(it) })
        }
    }
}
