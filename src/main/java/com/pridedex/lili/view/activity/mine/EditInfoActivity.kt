/*
 * Lets the signed-in client edit the nickname and description. onCreate fills both fields from the
 * cached client. The save button trims both values, rejects an empty nickname with a toast, and
 * posts both to editClientInfo. Success goes through ClientFormActivity.saved(); failure toasts
 * the message that answer passes on.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hd.yunian.R
import com.pridedex.lili.target.model.answer

/** The signed-in client's nickname (not empty) and dating declaration, saved to the server. */
class EditInfoActivity : ClientFormActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_info)
        createCenterTitle("编辑资料")
        val nickname = findViewById<EditText>(R.id.et_nickname)
        val description = findViewById<EditText>(R.id.et_description)
        // With no cached client, getClient() is null and both fields start empty.
        nickname.setText(loginService.getClient()?.nickname)
        description.setText(loginService.getClient()?.description)
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            val name = nickname.text.toString().trim()
            if (name.isEmpty()) {
                showToast("请输入昵称")
                return@setOnClickListener
            }
            // Only the nickname is required; the description may be empty. Both are trimmed, so "
            // Ann " is sent as "Ann".
            val body = mapOf("nickname" to name, "description" to description.text.toString().trim())
            webApi.editClientInfo(loginService.getToken(), body).answer({ saved() }, { showToast(it) })
        }
    }
}
