/*
 * Routes a view click to one action, picked by the integer type given at construction, that works
 * on the object passed as target. Each branch casts target to the class it expects, so a
 * mismatched type and target pair throws ClassCastException on the first click. The actions close
 * dialogs and menus, pop fragment back stacks, toggle password visibility, open store links, and
 * copy picker values into a fragment. Type 10 wraps another listener and throttles it through the
 * timestamp kept in AppUtils.lastCheckTime.
 */
package app.dialog

import analytics.Analytics
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.quarenex.bebase.moreapps.App
import com.quarenex.bebase.moreapps.MoreAppsFragment
import com.quarenex.todo.room.TasksList
import com.google.android.material.datepicker.o_2
import com.skydoves.powermenu.PowerMenu
import input.InputBar
import moreapps.ui.AppIconViewHolder
import moreapps.ui.AppItemViewHolder
import moreapps.ui.SectionViewHolder
import app.account.AppUtils
import app.control.EventLogger
import app.picker.PickerDialog
import app.selection.ReminderFragment
import app.tasks.ui.TaskItemHolder
import ui.CreditsFragment
import settings.SettingsFragment
import java.util.TimeZone

class ClickDispatcher(val type: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any type not matched below falls to the else branch and is treated as an InputBar.
        when (type) {
            1 -> (target as DialogHolder).dismiss()
            0 -> {
                val h = target as SearchPanel
                h.searchInput?.let {
                    it.text?.clear()
                    h.updateState()
                }
            }
            2 -> {
                val h = target as PasswordHolder
                h.passwordField?.let { f ->
                    val st = f.selectionEnd
                    // A null transformation shows the text in plain form, so each click flips
                    // between hidden and visible.
                    if (f.transformationMethod is PasswordTransformationMethod) f.transformationMethod = null
                    else f.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (st >= 0) f.setSelection(st)
                    h.updateState()
                }
            }
            10 -> {
                // Ignore clicks that come within 300 ms of the last accepted one
                EventLogger.log(arrayOf<Any>(AppUtils.lastCheckTime))
                if (System.currentTimeMillis() - AppUtils.lastCheckTime >= 300) {
                    // Only accepted clicks move the timestamp, so ignored clicks do not extend the
                    // window. For example, after a click accepted at 1000 ms, a click at 1200 is
                    // dropped and one at 1300 passes.
                    AppUtils.lastCheckTime = System.currentTimeMillis()
                    (target as View.OnClickListener).onClick(view)
                }
            }
            3 -> (target as SettingsFragment).run { parentFragmentManager.popBackStack() }

            4 -> (target as CreditsFragment).run { parentFragmentManager.popBackStack() }

            5 -> (target as MoreAppsFragment).run { parentFragmentManager.popBackStack() }

            6 -> {
                val h = target as AppIconViewHolder
                val app = h.adapter.fragment.apps[h.position()] as App
                Analytics.logEvent("MORE_APPS_CLICK", "packageName", app.packageName)
                // A detached fragment ends this branch quietly, unlike branch 7, where
                // requireContext throws.
                val ctx = h.adapter.fragment.context ?: return
                val packages = ctx.packageName.split(".")
                // The referrer is the last segment of the app's own package name, so
                // "com.example.notes" gives "notes". In the URL, %3D and %26 are the encoded = and
                // & characters, which keeps the whole campaign string inside the single referrer
                // parameter.
                val referrer = packages[packages.size - 1]
                val url = "https://play.google.com/store/apps/details?id=${app.packageName}&referrer=utm_source%3D$referrer%26utm_medium%3D$referrer%26utm_campaign%3Dfrom_$referrer"
                AppUtils.openUrl(h.adapter.fragment.requireContext(), url)
            }
            7 -> {
                val h = target as AppItemViewHolder
                // Adapter positions here are two ahead of the apps list, so position 5 reads
                // apps[3].
                val app = h.adapter.fragment.apps[h.position() - 2] as App
                Analytics.logEvent("MORE_APPS_CLICK", "packageName", app.packageName)
                val packages = h.adapter.fragment.requireContext().packageName.split(".")
                val referrer = packages[packages.size - 1]
                val url = "https://play.google.com/store/apps/details?id=${app.packageName}&referrer=utm_source%3D$referrer%26utm_medium%3D$referrer%26utm_campaign%3Dfrom_$referrer"
                AppUtils.openUrl(h.adapter.fragment.requireContext(), url)
            }
            8 -> {
                val h = target as SectionViewHolder
                val url = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"
                AppUtils.openUrl(h.adapter.fragment.requireContext(), url)
            }
            9 -> {
                val h = target as SectionViewHolder
                AppUtils.deleteAccount(h.adapter.fragment.requireContext())
            }
            11 -> {
                val h = target as TaskItemHolder
                // A holder in view mode 2 asks for a new list; any other mode opens the list at
                // its own position.
                if (h.viewMode == 2) h.adapter.listener.onNewListRequested()
                else h.adapter.listener.onListClick(h.adapter.lists[h.position()] as TasksList)
            }
            12 -> {
                val h = target as PickerDialog
                h.dismiss()
                val allDay = h.endTimeMillis == null
                val selector = h.dateSelector
                // The date and the time of day are summed, and a missing time counts as zero.
                val dateTime = h.endDateMillis + (h.endTimeMillis ?: 0L)
                val repeat = h.periodIndex
                selector.run {
                    // The local zone offset at that instant is subtracted before storing, so with
                    // an offset of +2 h (7,200,000 ms) the stored value is two hours earlier. The
                    // label still receives the unadjusted value.
                    fragment.dateTime = dateTime - TimeZone.getDefault().getOffset(dateTime)
                    fragment.allDay = allDay
                    fragment.repeat = repeat
                    fragment.updateDateTimeLabel(dateTime, allDay, repeat)
                }
            }
            13 -> {
                val h = target as o_2
                h.a1.isEnabled = h.a0().o != null
                h.Y0.toggle()
                h.N0 = if (h.N0 == 1) 0 else 1
                h.g0(h.Y0)
                h.e0()
            }
            14 -> (target as ReminderFragment).run { parentFragmentManager.popBackStack() }
            15 -> (target as PowerMenu).dismiss()
            else -> (target as InputBar).dismiss()
        }
    }
}
