/*
 * Shows one story as a run of pages: it parses the story from a JSON argument and drives a
 * StoriesProgressView, whose callbacks move storyIndex and redraw the image, title, description
 * and optional button. A press on the image pauses the progress bar. A short tap steps back in the
 * left fifth of the image or skips in the right 30 percent. On completion the presenter marks the
 * story viewed and the fragment pops itself off the back stack.
 */
package com.pa.aurum.activity.main.home.story

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ma.common.network.models.stories.Story
import com.ma.common.network.models.stories.StoryPage
import com.pa.aurum.BaseFragment
import com.pa.aurum.EventSender
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.main.flow.TaskHelper
import com.teresaholfeld.stories.StoriesProgressView
import kotlinx.android.synthetic.main.fragment_story.*

class StoryFragment : BaseFragment(R.layout.fragment_story), StoriesProgressView.StoriesListener {

    // Created on first use, which only happens when onComplete reports the story as viewed.
    val presenter by lazy { StoryPresenter() }

    lateinit var story: Story
    // Index of the page on screen, changed only through the onNext and onPrev callbacks and read
    // by the button handler and onDestroyView.
    var storyIndex = 0
    // Time of the last ACTION_DOWN in milliseconds, reset to 0 after release or cancel.
    var timerForLongClick =  0L

    // A press shorter than this many milliseconds counts as a tap; longer presses just pause and
    // resume.
    val LONG_CLICK_DURATION = 200L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gson = Gson()
        val storyJson = arguments?.getString("story") ?: "0"
        story = gson.fromJson(storyJson, Story::class.java)
        Log.e("STORY", "received json = $storyJson")

        story_tab?.setStoriesCount(story.pages.size)
        // Every segment uses the first page's duration, given in seconds, so 5 becomes 5000 ms.
        story_tab?.setStoryDuration(story.pages.first().duration * 1000L)
        story_tab?.setStoriesListener(this@StoryFragment)
        showStory(story.pages[storyIndex])
        story_tab?.startStories()

            view.findViewById<ImageView>(R.id.story_image).setOnTouchListener { v, event ->
            val leftRange = 0.0..(v.width * 0.2)
            val rightRange = (v.width * 0.7)..(v.width.toDouble())
            val touchTime = System.currentTimeMillis()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    story_tab?.pause()
                    timerForLongClick = touchTime
                    // next step check ACTION_UP and show story
                }
                MotionEvent.ACTION_CANCEL -> {
                    story_tab?.resume()
                    timerForLongClick = 0L
                }
                MotionEvent.ACTION_UP -> {
                    story_tab?.resume()
                    // Down at 1000 ms and up at 1150 gives 150, below 200, so the tap navigates;
                    // up at 1300 only resumes.
                    if ((touchTime - timerForLongClick) < LONG_CLICK_DURATION) {
                        val x = event.x.toDouble()
                        when {
                            leftRange.contains(x) -> {
                                // Left touch
                                previousStory()
                            }
                            rightRange.contains(x) -> {
                                // Right touch
                                skipStory()
                            }
                        }
                    }
                    timerForLongClick = 0L
                }
            }
            // Returning true consumes ACTION_DOWN, so the later ACTION_UP and ACTION_CANCEL events
            // for this touch arrive here.
            true
        }
        story_next_btn.setOnClickListener {
            EventSender.yaEvent("clickStoryButton")
            // Pages without data, button or link only log.
            story.pages[storyIndex].data?.button?.link?.let {
                TaskHelper.openUrl(it, requireContext())
            } ?: Log.e("STORY", "Story btn not found")
        }

        EventSender.yaEvent("openStory")
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.hideBars()
    }

    override fun onDestroyView() {
        // Counts as closed only when the view goes away before the last page.
        if (storyIndex < story.pages.lastIndex)
            EventSender.yaEvent("closeStory")
        super.onDestroyView()
    }

    private fun previousStory() {
        // The first page has nothing to reverse to, so progress restarts at segment 0.
        if (storyIndex == 0) story_tab?.startStories(0) else story_tab?.reverse()
    }

    private fun skipStory() {
        EventSender.yaEvent("skipPage")
        story_tab?.skip()
    }

    override fun onNext() {
        Log.e("STORY", "onNext")
        storyIndex++
        showStory(story.pages[storyIndex])
    }

    override fun onPrev() {
        Log.e("STORY", "onPrev")
        storyIndex--
        showStory(story.pages[storyIndex])
    }

    override fun onComplete() {
        Log.e("STORY", "onComplete")
        presenter.storyViewed(story.id)

        // Hidden before popping so the finished page is not left showing during navigation.
        story_image.visibility = View.INVISIBLE
        story_title.visibility = View.INVISIBLE
        story_description.visibility = View.INVISIBLE

        EventSender.yaEvent("finishPage")
        findNavController().popBackStack()
    }

    private fun showStory(page: StoryPage) {
        loadImage(story.pages[storyIndex])
        setStoryData(story.pages[storyIndex])
    }

    private fun setStoryData(page: StoryPage) {
        story_title.text = page.title
        story_description.text = page.description
        page.data?.let {
            story_next_btn.visibility = View.VISIBLE
            story_next_btn.text = it.button.title
        } ?: run {
            story_next_btn.visibility = View.GONE
        }
    }

    private fun loadImage(page: StoryPage) {
        Glide.with(requireContext())
            .load(page.bgImageURL)
            .apply(RequestOptions().transform(CenterCrop()))
            .error(R.drawable.ic_info_bad_gray)
            .into(story_image)
    }

}
