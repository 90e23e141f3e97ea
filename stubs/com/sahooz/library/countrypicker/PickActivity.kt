// Stand-in for the country picker library's screen (com.sahooz.library.countrypicker.PickActivity), which no
// registry serves: lists the app's countries (country.Country) and returns the tapped one's code as the
// result extra "country".
package com.sahooz.library.countrypicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import country.Country

class PickActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Country.load(this)
        val countries = Country.all()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it.name}  +${it.dialCode}" })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("country", countries[position].iconSuffix))
            finish()
        }
        setContentView(list)
    }
}
