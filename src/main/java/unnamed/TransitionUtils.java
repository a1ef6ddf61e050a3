/*
 * Helpers over the framework Transition API that take transitions as plain Object and cast them.
 * They gather views from a hierarchy, either visible leaves and transition groups as a list or
 * every visible view with a transition name as a map, and add or remove explicit view targets on
 * each leaf transition inside nested TransitionSets. Leaves that target ids, names or types are
 * never changed by addTargets or removeTargets.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TransitionUtils {

  // screen bounds of the view
  static Rect getScreenRect(View view) {
    Rect r = new Rect();
    int[] loc =  new int[2];
    view.getLocationOnScreen(loc);
    // For a view at screen position (10, 20) that is 100 by 50 pixels, the rect is (10, 20, 110,
    // 70).
    r.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    return r;
  }

  /**
   * Walks depth first; an invisible view hides its whole subtree, and a transition group is added
   * as one view without visiting its children.
   */
  static void collectVisibleViews(ArrayList<View> views, View view) {
    if (view.getVisibility() == View.VISIBLE) {
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        if (group.isTransitionGroup()) {
          views.add(group);
        } else {
          for (int i = 0, count = group.getChildCount(); i < count; i++) {
            View child = group.getChildAt(i);
            collectVisibleViews(views, child);
          }
        }
      } else {
        views.add(view);
      }
    }
  }

  public static void collectNamedViews(Map<String, View> map, View view) {
    if (view.getVisibility() == View.VISIBLE) {
      String name = view.getTransitionName();
      // Visible views are keyed by transition name; a later view with the same name replaces the
      // earlier entry, and children of named groups are still visited.
      if (name != null) {
        map.put(name, view);
      }
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
          View child = group.getChildAt(i);
          collectNamedViews(map, child);
        }
      }
    }
  }

  public static void removeTargets(Object transitionObject, ArrayList<View> views) {
    Transition transition = (Transition) transitionObject;
    if (transition instanceof TransitionSet) {
      TransitionSet set = (TransitionSet) transition;
      int count = set.getTransitionCount();
      for (int i = 0; i < count; i++) {
        Transition child = set.getTransitionAt(i);
        removeTargets(child, views);
      }
    } else if (!hasNonViewTargets(transition)) {
      List<View> targets = transition.getTargets();
      // Targets are removed only if they equal the given views as a set: targets [a, b] with views
      // [b, a] are cleared, while views [a] leave them unchanged.
      if (targets != null && targets.size() == views.size() && targets.containsAll(views)) {
        for (int i = views.size() - 1; i >= 0; i--) {
          transition.removeTarget(views.get(i));
        }
      }
    }
  }

  public static void addTargets(Object transitionObject, ArrayList<View> views) {
    Transition transition = (Transition) transitionObject;
    if (transition instanceof TransitionSet) {
      TransitionSet set = (TransitionSet) transition;
      int count = set.getTransitionCount();
      for (int i = 0; i < count; i++) {
        Transition child = set.getTransitionAt(i);
        addTargets(child, views);
      }
    } else if (!hasNonViewTargets(transition) && isNullOrEmpty(transition.getTargets())) {
      for (int i = 0, size = views.size(); i < size; i++) {
        transition.addTarget(views.get(i));
      }
    }
  }

  public static void excludeTarget(Object transitionObject, View view, boolean exclude) {
    Transition transition = (Transition) transitionObject;
    transition.excludeTarget(view, exclude);
  }

  // true if the transition targets ids, names or types
  private static boolean hasNonViewTargets(Transition transition) {
    return !isNullOrEmpty(transition.getTargetIds()) ||
        !isNullOrEmpty(transition.getTargetNames()) ||
        !isNullOrEmpty(transition.getTargetTypes());
  }

  private static boolean isNullOrEmpty(List list) {
    return list == null || list.isEmpty();
  }

  public static void setEpicenter(Object transitionObject, View view) {
    Transition transition = (Transition) transitionObject;
    // The view's screen bounds are measured once, at this call.
    Rect epicenter = getScreenRect(view);
    transition.setEpicenterCallback(new EpicenterCallback(epicenter));
  }

  public static Object cloneTransition(Object transitionObject) {
    Object clone = null;
    // A null transition yields null instead of failing.
    if (transitionObject != null) {
      clone = ((Transition) transitionObject).clone();
    }
    return clone;
  }
}
