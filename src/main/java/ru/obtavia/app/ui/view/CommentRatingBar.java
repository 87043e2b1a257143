/*
 * A five-star rating bar that draws whole and partial stars and passes star and background taps to
 * listeners. The star views and the container are found lazily, after the layout has been
 * inflated. setRating and updateStars swap each star's drawable between star_00 and star_10, and
 * the tenths digit chooses the drawable for the partial star. The two-argument constructor also
 * sizes and spaces the stars from styled attributes. defaultRatingMode starts true and is cleared
 * once a rating-change listener is set.
 */
package ru.obtavia.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import app.startup.continuations.ThemeAttrs;

import app.widget.CommentBarLookup;
import app.widget.RatingClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.ranges.IntRange;

import ru.obtavia.R;

import app.common.SynchronizedLazyImpl;

import app.binding.OptionalCallbackClickListener;

public final class CommentRatingBar extends ConstraintLayout {
    public final SynchronizedLazyImpl container$delegate;
    public boolean defaultRatingMode;

    public Function0 onClickListener;

    public Function1 onRatingChangeListener;
    public final SynchronizedLazyImpl stars$delegate;
    /**
     * Valid whole-star counts run from 0 to 5 inclusive. setRating treats any integer part outside
     * this range as a full bar.
     */
    public static final IntRange ratingRange = new IntRange(0, 5);

    private final ConstraintLayout getContainer() {
        return (ConstraintLayout) this.container$delegate.getValue();
    }

    private final ImageView[] getStars() {
        return (ImageView[]) this.stars$delegate.getValue();
    }

    /**
     * Finds the five star views by id in left-to-right order, so array index i holds star i+1.
     * getClass on a null result throws NullPointerException, so an id missing from the inflated
     * layout fails here.
     */
    public static ImageView[] stars_delegate$lambda$0(CommentRatingBar $this$stars_delegate) {
        View star1 = $this$stars_delegate.findViewById(R.id.star1);
        star1.getClass();
        View star2 = $this$stars_delegate.findViewById(R.id.star2);
        star2.getClass();
        View star3 = $this$stars_delegate.findViewById(R.id.star3);
        star3.getClass();
        View star4 = $this$stars_delegate.findViewById(R.id.star4);
        star4.getClass();
        View star5 = $this$stars_delegate.findViewById(R.id.star5);
        star5.getClass();
        return new ImageView[]{(ImageView) star1, (ImageView) star2, (ImageView) star3, (ImageView) star4, (ImageView) star5};
    }

    /**
     * Sets stars 0 to count-1 to star_10. A count of 0 changes nothing, and count must not exceed
     * the number of stars.
     */
    private final void setStarsFilled(int count) {
        int index = 0;
        while (true) {
            if (!(index < count)) {
                return;
            }
            getStars()[index].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.star_10));
            index++;
        }
    }

    /**
     * Sets stars from index count to the last one to star_00. A count equal to or above the length
     * changes nothing.
     */
    private final void setStarsUnFilled(int count) {
        int index = count;
        int length = getStars().length;
        while (true) {
            if (!(index < length)) {
                return;
            }
            getStars()[index].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.star_00));
            index++;
        }
    }

    /**
     * Together the two calls cover each star once; for example, count 3 fills indices 0 to 2 and
     * empties 3 and 4.
     */
    public final void updateStars(int count) {
        setStarsFilled(count);
        setStarsUnFilled(count);
    }

    public CommentRatingBar(Context context) {
        super(context);
        this.stars$delegate = new SynchronizedLazyImpl(new CommentBarLookup(this, 0), null);
        this.container$delegate = new SynchronizedLazyImpl(new CommentBarLookup(this, 1), null);
        this.defaultRatingMode = true;
        View.inflate(getContext(), R.layout.widget_comment_rating_bar, this);
        setupClickListeners();
    }

    public CommentRatingBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.stars$delegate = new SynchronizedLazyImpl(new CommentBarLookup(this, 0), null);
        this.container$delegate = new SynchronizedLazyImpl(new CommentBarLookup(this, 1), null);
        this.defaultRatingMode = true;
        View.inflate(getContext(), R.layout.widget_comment_rating_bar, this);
        setupClickListeners();
        // Styled values are read after inflation and written into the stars' layout params. The
        // margin comes from index 1 and the size from index 0 of ThemeAttrs.buttonAttrs, and both
        // default to 0 px when absent.
        TypedArray $this$withStyledAttributes$iv = context.obtainStyledAttributes(attrs, ThemeAttrs.buttonAttrs);
        int margin = $this$withStyledAttributes$iv.getDimensionPixelSize(1, 0);
        int size = $this$withStyledAttributes$iv.getDimensionPixelSize(0, 0);
        // The TypedArray is recycled before the loop because both values have already been copied
        // into locals.
        $this$withStyledAttributes$iv.recycle();
        int $this$forEachIndexed$iv = 0;
        for (ImageView item$iv : getStars()) {
            int index = $this$forEachIndexed$iv;
            $this$forEachIndexed$iv++;
            ViewGroup.LayoutParams layoutParams = item$iv.getLayoutParams();
            // The cast needs every star to be a direct child of a ConstraintLayout in the inflated
            // layout.
            ConstraintLayout.LayoutParams starParams = (ConstraintLayout.LayoutParams) layoutParams;
            // Every star but the first is spaced from its neighbour
            if (index != 0) {
                starParams.setMarginStart(margin);
            }
            starParams.height = size;
            starParams.width = size;
            // Setting the params back requests a new layout with the changed size and margin.
            item$iv.setLayoutParams(starParams);
        }
    }

    /**
     * This overload stores a Kotlin function; it does not replace the View's own OnClickListener.
     */
    public final void setOnClickListener(Function0 clickListener) {
        this.onClickListener = clickListener;
    }

    public final void setOnRatingChangeListener(Function1 ratingChangeListener) {
        // Setting a listener turns defaultRatingMode off, and nothing in this class sets it back
        // to true.
        this.defaultRatingMode = false;
        this.onRatingChangeListener = ratingChangeListener;
    }

    /**
     * Splits the rating into whole stars and a tenths digit. For 3.5, integerPart is 3 and
     * (int)35.0 % 10 is 5, so stars 0 to 2 are full, 3 and 4 are empty, and then star 3 gets
     * star_05. The cast truncates, so any digits past the tenths are dropped.
     */
    public final void setRating(float rating) {
        int integerPart = (int) rating;
        float fractionalPart = rating * 10;
        int fractionalDigit = (int) fractionalPart % 10;
        if (ratingRange.contains(integerPart)) {
            updateStars(integerPart);
            // The tenths digit picks how far the next star is filled
            if (integerPart < 5 && integerPart <= getStars().length - 1) {
                ImageView imageView = getStars()[integerPart];
                Context context = getContext();
                int i;
                switch (fractionalDigit) {
                    case 0:
                        i = R.drawable.star_00;
                        break;
                    case 1:
                        i = R.drawable.star_01;
                        break;
                    case 2:
                        i = R.drawable.star_02;
                        break;
                    case 3:
                        i = R.drawable.star_03;
                        break;
                    case 4:
                        i = R.drawable.star_04;
                        break;
                    case 5:
                        i = R.drawable.star_05;
                        break;
                    case 6:
                        i = R.drawable.star_06;
                        break;
                    case 7:
                        i = R.drawable.star_07;
                        break;
                    case 8:
                        i = R.drawable.star_08;
                        break;
                    case 9:
                        i = R.drawable.star_09;
                        break;
                    default:
                        i = R.drawable.star_10;
                        break;
                }
                imageView.setImageDrawable(ContextCompat.getDrawable(context, i));
                return;
            }
            // This return is reached for an integer part of 5, where every star is already full
            // and there is no next star.
            return;
        }
        // An integer part outside 0 to 5, such as 7 from 7.2, shows all five stars full.
        updateStars(5);
    }

    /**
     * Both constructors call this right after inflation because it reads the stars and the
     * container. Each star listener carries the star's array index.
     */
    public final void setupClickListeners() {
        ImageView[] stars = getStars();
        for (int index = 0; index < stars.length; index++) {
            ImageView imageView = stars[index];
            imageView.setOnClickListener(new RatingClickListener(this, index));
        }
        ConstraintLayout container = getContainer();
        container.setOnClickListener(new OptionalCallbackClickListener(this));
    }
}
