/*
 * Builds the welcome screen: onCreateView inflates the layout and binds the required views into a
 * FragmentWelcomeBinding, then onViewCreated styles the title with a gradient, underlines the skip
 * link, routes skip, continue and sign-in taps to WelcomeClickListener through ClickDispatcher,
 * starts the image slideshow and, on API 33+, asks for notification permission. Most later steps
 * read binding with !!, so onCreateView must have succeeded first. The images array is filled by
 * startImageSlideshow and recycled in onDestroyView. close chooses the next screen: a
 * ContinueListener parent, the settings screen or the home screen.
 */
package com.quarenex.bebase.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageSwitcher
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.quarenex.bebase.R
import app.account.AppUtils
import actions.ScheduledAction
import billing.proxy.RemoteConfigSkuReader
import databinding.FragmentWelcomeBinding
import app.dialog.ClickDispatcher
import app.control.EventLogger
import app.main.MainBaseActivity
import main.WelcomeViewModel
import settings.SettingsFragment
import app.home.HomeFragment
import ui.ContinueListener
import ui.ImageViewFactory
import ui.LiveDataObserver
import ui.WelcomeClickListener

/**
 * Welcome screen with an image slideshow and continue, skip and sign-in actions.
 */
open class WelcomeFragment : Fragment() {

    /**
     * Holds the slideshow's resource array; null before startImageSlideshow runs and after
     * onDestroyView.
     */
    @JvmField
    var images: TypedArray? = null

    /**
     * Read from a boolean resource on each onViewCreated, so it follows the current configuration;
     * close combines it with paying status.
     */
    @JvmField
    var dualPane = false

    /**
     * Set only when every required view is found in onCreateView; the other methods dereference it
     * with !!.
     */
    @JvmField
    var binding: FragmentWelcomeBinding? = null

    @JvmField
    var viewModel: WelcomeViewModel? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is created; the result callback is empty, so a grant or
     * denial has no effect here.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    @JvmField
    var slideIndex = 0

    @JvmField
    var signInShownLogged = false

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558470, null, false)

        /*
         * Bind the layout's views; the id of the first missing one is reported.
         */
        var missingId = 2131361879
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131361879)
        if (titleView != null) {
            missingId = 2131362057
            val imageSwitcher = ViewBindings.findChildViewById<ImageSwitcher>(view, 2131362057)
            if (imageSwitcher != null) {
                missingId = 2131362095
                val continueButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362095)
                if (continueButton != null) {
                    missingId = 2131362265
                    // This view and the one checked below are required but not stored in the
                    // binding.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362265) != null) {
                        missingId = 2131362276
                        val signInCard = ViewBindings.findChildViewById<CardView>(view, 2131362276)
                        if (signInCard != null) {
                            missingId = R.id.skip
                            val skip = ViewBindings.findChildViewById<TextView>(view, R.id.skip)
                            if (skip != null) {
                                missingId = 2131362339
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362339) != null) {
                                    // The cast assumes the layout's root is a ConstraintLayout;
                                    // any other root throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = FragmentWelcomeBinding(
                                        root, titleView, imageSwitcher, continueButton, signInCard, skip
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns missingId into a
        // readable resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Empties the listener collection reached through RemoteConfigSkuReader when the fragment
        // itself is destroyed, not merely its view.
        RemoteConfigSkuReader.listeners.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The slideshow's images go back to the pool with the view; ScheduledAction stops on null.
        images?.recycle()
        images = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dualPane = requireContext().resources.getBoolean(2131034115)

        // Measures the title's text, so it needs the binding set by onCreateView.
        applyTitleGradient()

        /*
         * Underline the skip link and attach the click listeners.
         */
        val skip = view.findViewById<TextView>(R.id.skip)
        val spannable = SpannableString(skip.text)
        // Spans the whole text from 0 to its length; with INCLUSIVE_INCLUSIVE, text later inserted
        // at either end is underlined too.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        skip.text = spannable
        // The listener index tells the actions apart: 0 for skip, 1 for continue and 2 for sign-in.
        skip.setOnClickListener(ClickDispatcher(10, WelcomeClickListener(this, 0)))

        val continueBtn = binding!!.continueButton
        continueBtn.setOnClickListener(ClickDispatcher(10, WelcomeClickListener(this, 1)))

        val signInCard = binding!!.signInCard
        signInCard.setOnClickListener(ClickDispatcher(10, WelcomeClickListener(this, 2)))

        /*
         * Start showcasing some of the app's features through the image switcher.
         */
        startImageSlideshow()

        /*
         * Ask for notification permissions if it's API 33+.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Skipped once granted, so the request is not relaunched each time the view is
            // created.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        }

        /*
         * Observe the activity-scoped welcome view model.
         */
        viewModel = ViewModelProvider(requireActivity())[WelcomeViewModel::class.java]
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // stacking observers on recreation; the ViewModel is scoped to the activity, so it
        // outlives this fragment.
        viewModel!!.signedIn.observe(viewLifecycleOwner, LiveDataObserver(1, this))
    }

    /**
     * Leaves the welcome screen: hands over to a [ContinueListener] parent, opens the settings
     * screen on dual-pane layouts for non-paying users, or shows the [HomeFragment].
     */
    fun close() {
        val parent = parentFragment
        // A ContinueListener parent takes over entirely; the paying-user and dual-pane checks
        // below do not run.
        if (parent is ContinueListener) {
            parent.continueToApp()
            EventLogger.log(arrayOf<Any>())
            return
        }
        // Example: a non-paying user on a dual-pane layout gets SettingsFragment; a paying user,
        // or any single-pane layout, goes to HomeFragment.
        if (!AppUtils.isPayingUser(requireActivity()) && dualPane) {
            val fragmentManager = parentFragmentManager
            val args = Bundle()
            args.putBoolean("closeMode", false)
            val fragment: Fragment = SettingsFragment()
            fragment.arguments = args
            val transaction = fragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
            // add rather than replace keeps this fragment in the container beneath the settings
            // screen; the tag is the class's simple name.
            transaction.add(R.id.fragment_container, fragment, SettingsFragment::class.java.simpleName)
            transaction.commit()
        } else {
            val activity = requireActivity()
            // When the activity is not a MainBaseActivity, this branch does nothing.
            if (activity is MainBaseActivity) {
                AppUtils.addFragmentToContainer(
                    activity.supportFragmentManager,
                    HomeFragment::class.java,
                    false
                )
            }
        }
    }

    /**
     * Shows the first image of the slideshow with fade animations and schedules the next step.
     */
    open fun startImageSlideshow() {
        // A new TypedArray is obtained on every call; onDestroyView recycles it.
        images = resources.obtainTypedArray(2130903049)

        // An empty array returns here, leaving the switcher without a factory and nothing
        // scheduled.
        if (images!!.length() == 0) {
            return
        }

        // The factory has to be set before setImageResource, because the switcher needs its views
        // created to show an image.
        binding!!.imageSwitcher.setFactory(ImageViewFactory(this))

        val fadeIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
        val fadeOut = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)

        // Each fade lasts one second, half of the two-second wait before the first scheduled step.
        fadeIn.duration = 1000
        fadeOut.duration = 1000

        binding!!.imageSwitcher.inAnimation = fadeIn
        binding!!.imageSwitcher.outAnimation = fadeOut

        // Starts at index 0; an entry with no resource id yields the default 0.
        val imageResourceId = images!!.getResourceId(0, 0)
        binding!!.imageSwitcher.setImageResource(imageResourceId)
        // Posting on the switcher runs the step on the main thread, two seconds after the first
        // image appears.
        binding!!.imageSwitcher.postDelayed(ScheduledAction(15, this), 2000)
    }

    /*
     * Applies a horizontal gradient shader across the title text.
     */
    open fun applyTitleGradient() {
        val title = binding!!.titleView
        val colors = IntArray(4)
        // Width in pixels of the title text as its paint draws it, truncated to a whole number;
        // for example 312.7 becomes 312.0.
        val width = title.paint.measureText(title.text.toString()).toInt().toFloat()
        colors[0] = title.resources.getColor(2131100456, null)
        colors[1] = title.resources.getColor(2131100446, null)
        colors[2] = title.resources.getColor(2131100447, null)
        colors[3] = title.resources.getColor(2131100492, null)
        // Four evenly spaced stops at 0, one third, two thirds and 1 pair with the four colors in
        // order.
        val positions = floatArrayOf(0.0f, 0.33f, 0.67f, 1.0f)
        // Runs horizontally from x 0 to the text width; CLAMP extends the edge colors beyond
        // either end, so any space past the text keeps the last color.
        val gradient = LinearGradient(0.0f, 0.0f, width, 0.0f, colors, positions, Shader.TileMode.CLAMP)
        title.paint.shader = gradient
    }
}
