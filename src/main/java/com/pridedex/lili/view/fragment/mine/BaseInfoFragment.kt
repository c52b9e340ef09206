/*
 * Builds a profile's basic-info grid from label/value rows. When the profile view delivers a
 * ProfileEntity, addBasicInfo clears and refills the shared basicInfo list, then tells the adapter
 * to redraw. The adapter holds that same list instance, so the list must be changed in place and
 * never replaced. initView binds the layout and puts the adapter in a three-column grid, and
 * onDestroyView drops the binding.
 */
package com.pridedex.lili.view.fragment.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hd.yunian.R
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.SimpleEntity
import com.pridedex.interfaces.view.IProfileView
import com.pridedex.lili.adapter.BasicInfoAdapter
import com.pridedex.lili.databinding.FragmentBaseInfoBinding
import com.pridedex.lili.view.fragment.common.FilterFragment

class BaseInfoFragment : FilterFragment(), IProfileView {
    private var _binding: FragmentBaseInfoBinding?=null

    private val basicInfo=ArrayList<SimpleEntity>()

    /**
     * Both city and age are overwritten by each addBasicInfo call. Null fields become empty
     * strings, so the isNotEmpty checks below can drop the row.
     */
    private var city =""

    private var age =""

    /**
     * Throws a NullPointerException if read before initView binds the layout or after
     * onDestroyView clears it.
     */
    val binding get()=_binding!!

    /**
     * Created on first access with the fragment's context. It shares basicInfo, so refilling that
     * list and calling notifyDataSetChanged is how new rows reach the grid.
     */
    private val adapter: BasicInfoAdapter by lazy{
        BasicInfoAdapter(requireContext(), basicInfo)
    }

    /**
     * The row order depends on sex. Women get gender, age and marital status; everyone else gets
     * gender, marital status, location and age. Both then get height, weight, occupation, income,
     * house and car, and each optional row is skipped when its field is null or empty.
     */
    private fun addBasicInfo(bean:ProfileEntity){
        basicInfo.clear()
        age = bean.age ?: ""
        city = bean.current_city ?: ""

        // Only sex == 2 counts as female. 1, any other number or null shows 男 and takes the second
        // branch below.
        val sex = if(bean.sex==2){
            "女"
        }else{
            "男"
        }

        if(true){
            val tag = "性别"

            val entity=SimpleEntity(tag,sex)
            basicInfo.add(entity)
        }

        if(bean.sex==2){//女

            if(true){

                val tag = "年龄"
                var des = ""
                // The row is left out while the profile's age is empty.
                if (age.isNotEmpty()) {
                    des = "$age"+"岁"

                    val entity = SimpleEntity(tag, des)
                    basicInfo.add(entity)
                }
            }

            if(true){
                val tag = "情感状态"
                var des = ""
                // A missing or negative value drops the row, 0 and 2 have their own labels, and
                // any other non-negative value shows as 单亲.
                if((bean.marital_status ?: -1) >= 0){
                    des = if (bean.marital_status == 0) {
                        "单身"
                    } else if (bean.marital_status == 2) {
                        "离异"
                    } else {
                        "单亲"
                    }
                    val entity = SimpleEntity(tag, des)
                    basicInfo.add(entity)
                }
            }
        }else{//男

            if(true){
                val tag = "情感状态"
                var des = ""
                if((bean.marital_status ?: -1) >= 0){
                    des = if (bean.marital_status == 0) {
                        "单身"
                    } else if (bean.marital_status == 2) {
                        "离异"
                    } else {
                        "单亲"
                    }
                    val entity = SimpleEntity(tag, des)
                    basicInfo.add(entity)
                }
            }

            if (true) {
                // Unlike the other rows, this one also needs sex == 1, so a profile with a null or
                // other sex value gets no location row even when a city is set.
                if (city.isNotEmpty() && (bean.sex==1)) {
                    val tag = "所在地"
                    val entity = SimpleEntity(tag, city)
                    basicInfo.add(entity)
                }
            }

            if (true) {
                if (!bean.age.isNullOrEmpty()) {

                    val tag = "年龄"
                    val des = "${bean.age}"+"岁"
                    val entity = SimpleEntity(tag, des)
                    basicInfo.add(entity)
                }
            }



        }




        if(true){
            if (!bean.height.isNullOrEmpty()) {

                val tag = "身高"
                val des = "${bean.height}"
                val entity = SimpleEntity(tag, des)
                basicInfo.add(entity)
            }
        }
        if(true){
            if (!bean.weight.isNullOrEmpty()) {

                val tag = "体重"
                val des = "${bean.weight}"
                val entity = SimpleEntity(tag, des)
                basicInfo.add(entity)
            }
        }
        if(true){
            if (!bean.occupation.isNullOrEmpty()) {

                val tag = "职业"
                val des = "${bean.occupation}"
                val entity = SimpleEntity(tag, des)
                basicInfo.add(entity)
            }
        }
        if(true){
            if (!bean.income.isNullOrEmpty()) {

                val tag = "年收入"
                val des = bean.income?:""
                val entity = SimpleEntity(tag, des)
                basicInfo.add(entity)
            }
        }
        if(true){
            // The row is added only when has_house is false.
            if(bean.has_house == false){
                val tag = "是否购房"
                val des = if(bean.has_house==true) "有房" else "暂未购房"
                val entity = SimpleEntity(tag, des)
                basicInfo.add(entity)
            }
        }
        if(true){
            // The row is added only when has_car is false.
            if(bean.has_car == false){
                val tag = "是否购车"
                val des = if(bean.has_car==true) "有车" else "暂未购车"
                val entity = SimpleEntity(tag, des)
                basicInfo.add(entity)
            }
        }

        // Trims the list to nine rows. The range is fixed at the starting size, and each pass from
        // index 9 on removes index 9. A male profile with all ten rows gets i = 9, which drops its
        // last row, the car row, and leaves nine.
        for(i in 0 until basicInfo.size){
            if(i>8){
                basicInfo.removeAt(9)
            }
        }

        // Redraws the whole grid, because the list was cleared and refilled rather than edited row
        // by row.
        adapter.notifyDataSetChanged()

    }

    

    override fun initView(root: View?) {
        if(root==null)return
        _binding = FragmentBaseInfoBinding.bind(root)
        
        binding.recyclerView.layoutManager= GridLayoutManager(requireContext(),3)
        binding.recyclerView.adapter=adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_info

    /**
     * A null profile is ignored, which leaves the rows from the previous response on screen.
     */
    override fun onProfileResponse(profile: ProfileEntity?) {
        if(profile!=null){
            addBasicInfo(profile)
        }
    }


    

}
