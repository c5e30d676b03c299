package app.drawable;

public final class MiscIds{

	/**
	 * The tock value is set in the static block, so readers pick it up at run time rather than
	 * inlining it.
	 */
	public final static int tock;

	public final static int zeus_keep_res_live = 2131820634;

	// Assigned at class init, so it is not inlined as a compile-time constant
	static {
		// Assigned once during class init, before any other class can read tock.
		tock = 2131820581;
	}
}
