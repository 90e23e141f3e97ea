/*
 * Builds its layout in code: a title bar above a single-choice list of language names. The names
 * array and the tags array are parallel, so the name at position i stands for tag i. The current
 * setting's tag picks the checked row, and a tap writes that row's tag back to the settings and
 * closes the screen.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.cylatix.sweet.R
import app.ui.binding.TitleBarBinding2
import com.syveza.app.mvp.application.MyApplication

/** The languages the translation offers, the current one ticked; choosing one saves it and closes. */
class LanguageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBarBinding2.inflate(layoutInflater)
        titleBar.tvTitle.setText(R.string.language_title)
        titleBar.flTitleBack.setOnClickListener { finish() }
        // Must have the same order and length as language_names. Otherwise a tap saves the wrong
        // tag, or indexes past the end of tags.
        val tags = resources.getStringArray(R.array.language_tags)
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, resources.getStringArray(R.array.language_names))
        // When the saved language is not among the tags, indexOf returns -1 and that value is
        // passed on as is.
        list.setItemChecked(tags.indexOf(MyApplication.settings().language), true)
        list.setOnItemClickListener { _, _, position, _ ->
            MyApplication.settings().language = tags[position]
            finish()
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(titleBar.root)
        // A height of 0 with weight 1 lets the list fill all the space below the title bar.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }
}
