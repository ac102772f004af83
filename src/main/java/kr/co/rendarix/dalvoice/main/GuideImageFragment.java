/*
 * Shows a short paged set of guide images chosen by the title passed in the fragment arguments,
 * with next and previous buttons that step through the pages. onViewCreated reads the title and
 * then calls init, which fills some of img1 to img5 for the matching title and wires both buttons;
 * when no title matches, no image is set. Both click handlers read the image list's displayed
 * child index before moving. From that index, and for next also the title, they decide which
 * buttons stay visible. The view binding exists only between onCreateView and onDestroyView, and
 * getBinding throws outside that window.
 */
package kr.co.rendarix.dalvoice.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.GuideImageBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.api.AppUtils;

public final class GuideImageFragment extends Fragment
{
    public static final InstanceFactory Companion = new InstanceFactory(null);
    /**
     * Set in onCreateView and cleared in onDestroyView; all access goes through getBinding, which
     * rejects null.
     */
    private GuideImageBinding binding;
    /**
     * Guide title from the arguments; init compares it with resource strings to pick the images,
     * and onNextClicked compares it again to know how many pages there are.
     */
    private String title = "";
    private AppUtils.DalvoiceCallback callbackHandler;

    public GuideImageFragment()
    {
    }

    public static final GuideImageFragment newInstance()
    {
        return GuideImageFragment.Companion.newInstance();
    }

    /**
     * Runs once per view from onViewCreated, after title has been read, and compares title with
     * each resource string in turn until one matches.
     */
    private final void init()
    {
        // Every branch reads resources through requireActivity and writes to the binding, so if
        // either the activity or the view is missing nothing is set up and the buttons get no
        // listeners.
        if (getActivity() != null && getView() != null)
        {
            // Each guide title shows its own set of images
            if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952065)))
            {
                // Five pages, the largest set; onNextClicked hides next when leaving index 3 for
                // this title.
                getBinding().img1.setImageResource(2131231424);
                getBinding().img2.setImageResource(2131231425);
                getBinding().img3.setImageResource(2131231426);
                getBinding().img4.setImageResource(2131231427);
                getBinding().img5.setImageResource(2131231428);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952066)))
            {
                // Four pages, as for the next branch and the later four-image one; onNextClicked
                // hides next for these when leaving index 2.
                getBinding().img1.setImageResource(2131231447);
                getBinding().img2.setImageResource(2131231448);
                getBinding().img3.setImageResource(2131231449);
                getBinding().img4.setImageResource(2131231450);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952076)))
            {
                getBinding().img1.setImageResource(2131231457);
                getBinding().img2.setImageResource(2131231458);
                getBinding().img3.setImageResource(2131231459);
                getBinding().img4.setImageResource(2131231460);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952080)))
            {
                // Three pages, as for the next branch and the later three-image one; onNextClicked
                // hides next for these when leaving index 1.
                getBinding().img1.setImageResource(2131231461);
                getBinding().img2.setImageResource(2131231462);
                getBinding().img3.setImageResource(2131231463);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952081)))
            {
                getBinding().img1.setImageResource(2131231464);
                getBinding().img2.setImageResource(2131231465);
                getBinding().img3.setImageResource(2131231466);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952082)))
            {
                // Two pages; titles with two images fall to the last rule in onNextClicked, which
                // hides next when leaving index 0.
                getBinding().img1.setImageResource(2131231467);
                getBinding().img2.setImageResource(2131231468);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952083)))
            {
                getBinding().img1.setImageResource(2131231469);
                getBinding().img2.setImageResource(2131231470);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952084)))
            {
                getBinding().img1.setImageResource(2131231471);
                getBinding().img2.setImageResource(2131231472);
                getBinding().img3.setImageResource(2131231473);
                getBinding().img4.setImageResource(2131231474);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952085)))
            {
                getBinding().img1.setImageResource(2131231475);
                getBinding().img2.setImageResource(2131231476);
                getBinding().img3.setImageResource(2131231477);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952086)))
            {
                getBinding().img1.setImageResource(2131231478);
                getBinding().img2.setImageResource(2131231479);
                // Only with the language code "ja" does this title get a third page; onNextClicked
                // checks the same language and title, so next hides when leaving index 1 there and
                // index 0 otherwise.
                if (Intrinsics.areEqual(AppUtils.getLanguage(requireContext()), "ja"))
                    getBinding().img3.setImageResource(2131231480);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952067)))
            {
                getBinding().img1.setImageResource(2131231429);
                getBinding().img2.setImageResource(2131231430);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952068)))
            {
                getBinding().img1.setImageResource(2131231431);
                getBinding().img2.setImageResource(2131231432);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952069)))
            {
                getBinding().img1.setImageResource(2131231433);
                getBinding().img2.setImageResource(2131231434);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952070)))
            {
                getBinding().img1.setImageResource(2131231435);
                getBinding().img2.setImageResource(2131231436);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952071)))
            {
                getBinding().img1.setImageResource(2131231437);
                getBinding().img2.setImageResource(2131231438);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952072)))
            {
                getBinding().img1.setImageResource(2131231439);
                getBinding().img2.setImageResource(2131231440);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952073)))
            {
                getBinding().img1.setImageResource(2131231441);
                getBinding().img2.setImageResource(2131231442);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952074)))
            {
                getBinding().img1.setImageResource(2131231443);
                getBinding().img2.setImageResource(2131231444);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952075)))
            {
                getBinding().img1.setImageResource(2131231445);
                getBinding().img2.setImageResource(2131231446);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952077)))
            {
                getBinding().img1.setImageResource(2131231451);
                getBinding().img2.setImageResource(2131231452);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952078)))
            {
                getBinding().img1.setImageResource(2131231453);
                getBinding().img2.setImageResource(2131231454);
            }
            else if (Intrinsics.areEqual(title, requireActivity().getResources().getString(2131952079)))
            {
                getBinding().img1.setImageResource(2131231455);
                getBinding().img2.setImageResource(2131231456);
            }

            // The first page has nothing before it, so previous starts hidden; next keeps its
            // visibility from the layout.
            getBinding().btnPrev.setVisibility(View.GONE);
            GuideImageFragment fragment = this;
            getBinding().btnNext.setOnClickListener((view) -> {
                onNextClicked(fragment, view);
            });
            getBinding().btnPrev.setOnClickListener((view) -> {
                onPrevClicked(fragment, view);
            });
        }
    }

    /**
     * Intrinsics.checkNotNull throws a NullPointerException here if called before onCreateView or
     * after onDestroyView.
     */
    private final GuideImageBinding getBinding()
    {
        GuideImageBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    // Hides the next button once the page before the last one is left
    private static final void onNextClicked(GuideImageFragment fragment, View view)
    {
        // Every check reads the index of the page still on screen, because showNext only runs at
        // the end; for a set of n pages next hides when leaving index n - 2. Example: with five
        // pages, leaving index 3 shows index 4, the last, so next is hidden.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Japanese setting with the title that has three pages there: indexes 0 to 2.
        if (Intrinsics.areEqual(AppUtils.getLanguage(fragment.requireContext()), "ja") && Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952086)))
        {
            if (fragment.getBinding().imageList.getDisplayedChild() == 1)
            {
                fragment.getBinding().btnNext.setVisibility(View.GONE);
            }
            else
            {
                // Any earlier page: the page about to show has one before it and at least one
                // after it, so both buttons are shown.
                fragment.getBinding().btnNext.setVisibility(View.VISIBLE);
                fragment.getBinding().btnPrev.setVisibility(View.VISIBLE);
            }
        }
        else if (!Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952080)) && !Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952081)) && !Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952085)))
        {
            // Three-page titles were excluded just above; this test also excludes the four-page
            // titles, which the index 2 check further down handles.
            if (!Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952066)) && !Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952076)) && !Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952084)))
            {
                // The five-page title, pages 0 to 4.
                if (Intrinsics.areEqual(fragment.title, fragment.requireActivity().getResources().getString(2131952065)))
                {
                    if (fragment.getBinding().imageList.getDisplayedChild() == 3)
                    {
                        fragment.getBinding().btnNext.setVisibility(View.GONE);
                    }
                    else
                    {
                        fragment.getBinding().btnNext.setVisibility(View.VISIBLE);
                        fragment.getBinding().btnPrev.setVisibility(View.VISIBLE);
                    }
                }
                else if (fragment.getBinding().imageList.getDisplayedChild() == 0)
                {
                    // Every other title, matched or not, is treated as two pages: leaving index 0
                    // reaches the last page, so next hides and previous shows.
                    fragment.getBinding().btnNext.setVisibility(View.GONE);
                    fragment.getBinding().btnPrev.setVisibility(View.VISIBLE);
                }
                else
                {
                    // At any other index next shows and previous hides.
                    fragment.getBinding().btnNext.setVisibility(View.VISIBLE);
                    fragment.getBinding().btnPrev.setVisibility(View.GONE);
                }
            }
            else if (fragment.getBinding().imageList.getDisplayedChild() == 2)
            {
                // Four-page titles: leaving index 2 reaches index 3, the last.
                fragment.getBinding().btnNext.setVisibility(View.GONE);
            }
            else
            {
                fragment.getBinding().btnNext.setVisibility(View.VISIBLE);
                fragment.getBinding().btnPrev.setVisibility(View.VISIBLE);
            }
        }
        else if (fragment.getBinding().imageList.getDisplayedChild() == 1)
        {
            // The three titles with three pages in every language: leaving index 1 reaches index
            // 2, the last.
            fragment.getBinding().btnNext.setVisibility(View.GONE);
        }
        else
        {
            fragment.getBinding().btnNext.setVisibility(View.VISIBLE);
            fragment.getBinding().btnPrev.setVisibility(View.VISIBLE);
        }

        // Advancing comes after the visibility changes, so the index checked above is the page
        // being left rather than the one arriving.
        fragment.getBinding().imageList.showNext();
    }

    /**
     * Needs no title, because the first page is at index 0 for every set. Leaving index 1 lands on
     * it, so previous hides; from any later index the target page has a page on each side, so both
     * buttons show.
     */
    private static final void onPrevClicked(GuideImageFragment fragment, View view)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (fragment.getBinding().imageList.getDisplayedChild() == 1)
        {
            fragment.getBinding().btnPrev.setVisibility(View.GONE);
            fragment.getBinding().btnNext.setVisibility(View.VISIBLE);
        }
        else
        {
            fragment.getBinding().btnPrev.setVisibility(View.VISIBLE);
            fragment.getBinding().btnNext.setVisibility(View.VISIBLE);
        }

        // As in onNextClicked, moving back comes last so the index read above is the page being
        // left.
        fragment.getBinding().imageList.showPrevious();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container, since the fragment returns the root and the
        // framework attaches it.
        this.binding = GuideImageBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the view references; getBinding throws from here until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The title must be read before init compares it. With no arguments title keeps its
        // initial value, and a bundle without a "title" key sets it to null, which matches none of
        // the titles.
        Bundle arguments = this.getArguments();
        if (arguments != null)
            this.title = arguments.getString("title");

        this.init();
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callbackHandler)
    {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Creates fragments without arguments, so the image set shown depends on a "title" argument
     * being added before the view is created.
     */
    public static final class InstanceFactory
    {
        /**
         * Ignores the marker and delegates to the private constructor; Companion is built this way
         * with null.
         */
        public InstanceFactory(DefaultConstructorMarker marker)
        {
            this();
        }

        private InstanceFactory()
        {
        }

        public final GuideImageFragment newInstance()
        {
            return new GuideImageFragment();
        }
    }
}
