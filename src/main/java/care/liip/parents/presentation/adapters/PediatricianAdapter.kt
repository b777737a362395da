/*
 * Shows each pediatrician as one group of an expandable list. The group header is the full name.
 * The group's single child row shows the hospital name and city, an authorization checkbox, and a
 * label that opens TermsActivity. Checkbox clicks go to the onPediatricianCheck callback along
 * with the new checked state, and the adapter itself never changes the pediatrician. setData
 * replaces the whole list and setPediatrician updates one entry, and both refresh the views.
 */
package care.liip.parents.presentation.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.TextView

import care.liip.parents.R
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.presentation.views.TermsActivity

class PediatricianAdapter(private val context: Context, private var pediatricianList: MutableList<Pediatrician>, private val onPediatricianCheck: (pediatrician: Pediatrician, isChecked: Boolean) -> Unit) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        // Each group has a single child: the pediatrician of that group
        return pediatricianList[groupPosition]
    }

    /**
     * Each group has one child, so the id here is 0 in every group. Ids therefore repeat across
     * groups, which fits hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, position: Int, isLastChild: Boolean, rowView: View?, parent: ViewGroup): View {

        var convertView = rowView
        // Rows are recycled. A non-null rowView is reused, and only its contents and listeners are
        // set again below.
        if (null == convertView) {
            val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.row_pediatrician_list, null)
        }

        val lblAutorizacion = convertView!!.findViewById<TextView>(R.id.list_pediatrician_lbl_autorizacion)
        val cb = convertView.findViewById<CheckBox>(R.id.pediatrician_list_checkbox)
        val doctorsViewRowSchool = convertView.findViewById<TextView>(R.id.doc_row_child)

        val pediatrician = pediatricianList[groupPosition]

        lblAutorizacion.setOnClickListener { context.startActivity(Intent(context, TermsActivity::class.java)) }
        cb.isChecked = pediatrician.authorized
        doctorsViewRowSchool.text = pediatrician.hospitalName + "\n" + pediatrician.hospitalCity
        // Inside the click listener, cb.isChecked already holds the state after the toggle. The
        // pediatrician's authorized field is not changed here, so the next time this row is bound
        // it shows the old value again, unless the list has been updated first.
        cb.setOnClickListener { onPediatricianCheck(pediatrician, cb.isChecked) }

        return convertView
    }

    /**
     * A position past the end of the list reports zero children instead of throwing.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        // Get the current children for the group item
        return if (pediatricianList.size <= groupPosition) 0 else 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return pediatricianList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return pediatricianList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    fun setData(pediatricianList: MutableList<Pediatrician>) {
        // The adapter keeps a reference to the list it is given. Later changes made to that list
        // elsewhere reach the views only after a notify.
        this.pediatricianList = pediatricianList
        notifyDataSetChanged()
    }

    fun setPediatrician(pediatrician: Pediatrician) {
        // contains and indexOf both use equals. An equal entry is replaced at its first match, and
        // otherwise the pediatrician is appended at the end.
        if (this.pediatricianList.contains(pediatrician))
            this.pediatricianList[this.pediatricianList.indexOf(pediatrician)] = pediatrician
        else
            this.pediatricianList.add(pediatrician)
        notifyDataSetChanged()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var mConvertView = convertView

        // Header views are recycled the same way as child rows, and the name text is reset on
        // every bind.
        if (null == mConvertView) {
            val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mConvertView = infalInflater.inflate(R.layout.pediatrician_list_headers, null)
        }

        val item = pediatricianList[groupPosition]

        //set the title
        val lblListHeader = mConvertView!!.findViewById<TextView>(R.id.list_doctors_header)
        lblListHeader.text = item.name + " " + item.surnames

        return mConvertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Child rows report themselves as selectable in every group.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
