/*
 * Shows rows of category filters, one RecyclerView row per inner list, each row a RadioGroup
 * filled with one radio button per CategoryCommon entry. When a button is checked, that entry's
 * which and id go to the IndexChangeListener given through setOnSelected. A holder captures the
 * listener only when its group is first filled, so setOnSelected has to be called before rows
 * bind.
 */
package com.li.feiyang.cagegory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.li.feiyang.bean.CategoryCommon
import com.live.videos.KFApp
import com.live.videos.prefs.CommonUtils2

class CategoryKAdapter(private val categoryBigList:ArrayList<ArrayList<CategoryCommon>>): RecyclerView.Adapter<CategoryKAdapter.CategoryViewHolder>() {

    private var selectListener:IndexChangeListener?=null

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The listener is passed on every bind, but the holder uses it only while its group is
        // still empty.
        holder.bindCategories(categoryBigList[position],selectListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_sku,parent,false))
    }

    override fun getItemCount(): Int {
        return categoryBigList.size
    }

    fun setOnSelected(selectListener: IndexChangeListener?){
        this.selectListener = selectListener
    }

    class CategoryViewHolder(view: View):RecyclerView.ViewHolder(view){

        private var radioGroup = view.findViewById<RadioGroup>(R.id.rg_category_key)

        fun bindCategories(categories: ArrayList<CategoryCommon>,selectedListener: IndexChangeListener?){
            // Buttons are built once per holder. A recycled holder that already has children keeps
            // its old buttons and listener, so it keeps showing the list it was first bound to.
            if (radioGroup?.childCount==0){
                for (index in categories.indices){
                    val category = categories[index]
                    val view = LayoutInflater.from(KFApp.instance).inflate(R.layout.item_category_k, null)
                    val rdBtn = view as RadioButton
                    rdBtn.text = category.nameStr
                    // The button id is its position in the list, so RadioCheckedListener can index
                    // straight back into it. For example, checking the third button gives
                    // checkedId 2 and reads list[2].
                    rdBtn.id = index
                    // The first button is checked before the change listener is attached at the
                    // end of the loop, so this default selection fires no callback.
                    if (index==0){
                        rdBtn.isChecked = true
                    }
                    val lp = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT)
                    lp.rightMargin = CommonUtils2.dpToPx(3f)
                    if (index==0){
                        lp.leftMargin = CommonUtils2.dpToPx(8f)
                    }
                    radioGroup?.addView(rdBtn,lp)
                }

                radioGroup?.setOnCheckedChangeListener(RadioCheckedListener(categories,selectedListener))
            }

        }

        class RadioCheckedListener(private val list:ArrayList<CategoryCommon>,private val listener:IndexChangeListener?): RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // A checkedId of -1 means the selection was cleared. The size check keeps any id
                // beyond the list from being used as an index.
                if (list.size>checkedId&&checkedId!=-1){
                    val category = list[checkedId]
                    listener?.onIndexChanged(category.which,category.id)
                }
            }

        }
    }

}
