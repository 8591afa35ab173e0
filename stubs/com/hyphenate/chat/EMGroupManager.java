/* Stand-in for the Hyphenate chat SDK's group manager: groups live in memory, so there is nothing to load. */
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
