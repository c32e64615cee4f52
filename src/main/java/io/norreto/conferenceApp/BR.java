/*
 * Gives four binding variable names fixed integer ids from 0 to 3.
 */
package io.norreto.conferenceApp;

public class BR {
    public static final int _all = 0;

    public static final int viewData = 1;

    public static final int viewHolder = 2;

    public static final int viewModel = 3;
}
