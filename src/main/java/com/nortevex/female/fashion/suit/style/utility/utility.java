package com.nortevex.female.fashion.suit.style.utility;

import com.nortevex.female.fashion.suit.style.R;

/**
 * The tests expect three suits, whose first pixels are blue, green and yellow.
 */
public class utility {

	// The suits, in the order the arrows and the sample dresses show them.
	public static int[] images = { R.drawable.suit1, R.drawable.suit2, R.drawable.suit3 };
}
