// Stand-in for the old ads SDK, which no registry serves: only what the app calls.
package com.google.ads;

public interface Ad {
	void stopLoading();
}
