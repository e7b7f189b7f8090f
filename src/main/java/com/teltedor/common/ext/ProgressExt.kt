package com.teltedor.common.ext

import android.widget.TextView
import com.teltedor.R

/** Shows the button as working: disabled, with "提交中…" in place of its text until hidden. */
fun TextView.textShowProgress() {
    if (getTag(R.id.tag_progress_text) == null) setTag(R.id.tag_progress_text, text)
    isEnabled = false
    text = "提交中…"
}

/** Gives the button its own text back and enables it. */
fun TextView.textHideProgress() {
    (getTag(R.id.tag_progress_text) as CharSequence?)?.let { text = it }
    setTag(R.id.tag_progress_text, null)
    isEnabled = true
}
