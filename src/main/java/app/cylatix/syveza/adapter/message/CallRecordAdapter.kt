package app.cylatix.syveza.adapter.message

import android.annotation.SuppressLint
import android.graphics.Color
import app.cylatix.sweet.R
import adapter.BaseBindingAdapter
import com.syveza.app.mvp.bean.VideoCallRecordBean
import app.ui.binding.CallRecordBinding
import image.ImageLoader
import helper.DateFormatter

class CallRecordAdapter : BaseBindingAdapter<CallRecordBinding, VideoCallRecordBean.Data.VideoCallRecordList>() {

    @SuppressLint("SetTextI18n")
    override fun onBindData(binding: CallRecordBinding, data: VideoCallRecordBean.Data.VideoCallRecordList, position: Int) {
        ImageLoader.loadRoundAvatar(context, data.user?.avatar, binding.civAvatar, R.mipmap.av, 20)
        binding.tvName.text = data.user?.nickname

        binding.tvCallStats.setTextColor(Color.parseColor("#666666"))

        when (data.call?.status) {
            0 -> binding.tvCallStats.setText(R.string.a1i)
            1 -> binding.tvCallStats.setText(R.string.a1k)
            2 -> binding.tvCallStats.setText(R.string.a1j)
            3 -> {
                binding.tvCallStats.text = context.getString(R.string.a3a, DateFormatter.formatDuration(data.call.duration))
                binding.tvCallStats.setTextColor(Color.parseColor("#B12FDF"))
            }
            -1 -> {
                when (data.call.hangUpType) {
                    0 -> binding.tvCallStats.setText(R.string.a3b)
                    1 -> binding.tvCallStats.setText(R.string.a1t)
                    2 -> {
                        if (data.call.`in` == 0) {
                            binding.tvCallStats.setText(R.string.a69)
                        }else{
                            binding.tvCallStats.setText(R.string.a1t)
                        }
                    }
                    3 -> {
                        if (data.call.`in` == 0) {
                            binding.tvCallStats.setText(R.string.a1t)
                        }else{
                            binding.tvCallStats.setText(R.string.a5g)
                            binding.tvCallStats.setTextColor(Color.parseColor("#ED5449"))
                        }

                    }
                    else -> binding.tvCallStats.setText(R.string.a1u)
                }
            }
        }

        binding.tvCallTime.text = data.call?.createdTime

    }

    override fun onBindItem(data: VideoCallRecordBean.Data.VideoCallRecordList, position: Int, binding: CallRecordBinding) {
        super.onBindItem(data, position, binding)
        bindClick(binding.civAvatar, data, position, binding)

    }
}
