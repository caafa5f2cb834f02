// Stand-in for ChipsLayoutManager (not served here): gives the gravity of the item at a position.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
