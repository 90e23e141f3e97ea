package app.cylatix.syveza.adapter.message

import android.view.View
import adapter.BaseBindingAdapter
import com.syveza.app.mvp.application.MyApplication
import app.ui.binding.UserItemBinding2

class ViewedCountAdapter :BaseBindingAdapter<UserItemBinding2,Any>(){


    override fun onBindData(binding: UserItemBinding2, data: Any, position: Int) {

        binding.ivUser.visibility = if(MyApplication.getInstance().viewedCount >0) View.VISIBLE else View.GONE

    }
}
