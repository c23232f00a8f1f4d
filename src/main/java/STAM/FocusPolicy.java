/*
 * Moves keyboard focus through an explicit list of components and hands over to the policies of
 * nested focus-cycle roots, which it casts to this class, so every cycle root involved must use
 * it. getComponentAfter and getComponentBefore start from the real focus owner, ask its cycle
 * root's policy for the next or previous component, and store the result as last focused. The list
 * scanners signal their outcome with exceptions. A FocusCycleException carries a visible nested
 * root to enter. An ArrayIndexOutOfBoundsException means the list end was passed, which sends the
 * search to the parent cycle root or wraps to this root's first or last component.
 */
package STAM;

import SyriNia.FilterableList2;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import javax.swing.FocusManager;
import javax.swing.text.JTextComponent;

import ui.FocusCycleException;

public class FocusPolicy extends FocusTraversalPolicy
{

    /**
     * Traversal order for this cycle root; each entry is cast to Container while scanning, so
     * entries must be Containers.
     */
    FilterableList2 defaultFocusOrder = new FilterableList2();
    /**
     * Returned by getDefaultComponent when set; getComponentAfter also falls back to it when the
     * focus owner has no cycle root.
     */
    Component defaultComponent;
    /**
     * Every component returned by the traversal getters is stored here.
     */
    private Component lastFocused;

    /**
     * Finds the component that follows aComponent in this policy's order,
     * entering or leaving nested focus-cycle roots as needed.
     * @param aContainer focus-cycle root of this focus policy
     * @param aComponent the current focus owner
     * @param forward whether aComponent may be entered when it is itself a
     * visible focus-cycle root
     * @return component to be traversed next.
     */
    public Component getNextComponent(Container aContainer,
            Component aComponent, boolean forward)
    {
        Component nextComponent = null;
        Container aCycleRoot = aContainer;
        // aComponent must be a Container, as the cast requires.
        Container focusCycleRoot = (Container) aComponent;
        // Entering a visible root: if the root itself owns focus, its first component is next;
        // otherwise the search continues from the actual focus owner within the owner's own cycle.
        if (focusCycleRoot.isFocusCycleRoot() && forward
                && focusCycleRoot.isVisible())
        {
            if (focusCycleRoot.isFocusable() && focusCycleRoot.isFocusOwner())
            {
                FocusPolicy aPolicy = (FocusPolicy) focusCycleRoot
                        .getFocusTraversalPolicy();
                nextComponent = aPolicy.getFirstComponent(focusCycleRoot);

            } else
            {
                Component focusOwner = FocusManager.getCurrentManager()
                        .getFocusOwner();
                Container parentCycle = focusOwner.getFocusCycleRootAncestor();
                FocusPolicy aPolicy = (FocusPolicy) parentCycle
                        .getFocusTraversalPolicy();
                nextComponent = aPolicy.getNextComponent(parentCycle,
                        focusOwner, true);

            }
        } else
        {
            // The scan starts at the entry just after aComponent's position in the list.
            int selected = defaultFocusOrder.indexOf(aComponent);
            try
            {

                nextComponent = findNextFocusable(aContainer, selected + 1);

            } catch (FocusCycleException fce)
            {
                // A visible nested root found by the scan is entered at its first component.
                Container aCont = fce.getContainer();
                FocusPolicy nestedPolicy = (FocusPolicy) aCont
                        .getFocusTraversalPolicy();
                nextComponent = nestedPolicy.getFirstComponent(aCont);
            } catch (ArrayIndexOutOfBoundsException aie)
            {
                // Past the list end, the parent cycle root picks what follows this container, with
                // forward false so the container is not entered again; without a parent, traversal
                // wraps to this root's first component. Example: list [a, b] with aComponent b
                // gives offset 2, which is past index 1.
                Component focusedComponent = aContainer;
                Container parentFocusCycleRoot = focusedComponent
                        .getFocusCycleRootAncestor();
                if (parentFocusCycleRoot != null)
                {
                    FocusPolicy parentPolicy = (FocusPolicy) parentFocusCycleRoot
                            .getFocusTraversalPolicy();
                    nextComponent = parentPolicy.getNextComponent(
                            parentFocusCycleRoot,
                            focusedComponent, false);
                } else
                {
                    nextComponent = ((FocusPolicy) (aCycleRoot)
                            .getFocusTraversalPolicy()).getFirstComponent(aCycleRoot);
                }
            }
        }
        return nextComponent;
    }

    @Override
    public Component getComponentAfter(Container aContainer,
            Component aComponent)
    {
        // Both arguments are ignored; the next component is found from the focus owner that
        // FocusManager reports.
        Component focusOwner = FocusManager.getCurrentManager().getFocusOwner();
        Component result = null;
        {
            Container parentCycle = focusOwner.getFocusCycleRootAncestor();
            if (parentCycle != null)
            {
                FocusPolicy aPolicy = (FocusPolicy) parentCycle
                        .getFocusTraversalPolicy();
                Component nextComponent = aPolicy.getNextComponent(parentCycle,
                        focusOwner, true);
                result = nextComponent;
            } else
            {

                // With no cycle-root ancestor, focus goes to the default focus component, which
                // may be null.
                Component nextComponent = getDefaultFocusComponent();
                result = nextComponent;
            }
        }
        setLastFocused(result);

        return result;
    }

    /**
     * Finds the component that precedes aComponent in this policy's order,
     * entering or leaving nested focus-cycle roots as needed.
     * @param aContainer focus-cycle root of this focus policy
     * @param aComponent the current focus owner
     * @param forward whether the parent focus-cycle root may be searched once
     * this policy's order is exhausted
     * @return component to be traversed next.
     */
    public Component getPreviousComponent(Container aContainer,
            Component aComponent, boolean forward)
    {
        // aContainer stays the result when the list start is passed and the container is not a
        // visible cycle root or forward is false.
        Component nextComponent = aContainer;
        int selected = defaultFocusOrder.indexOf(aComponent);
        try
        {
            nextComponent = findPreviousFocusable(aContainer, selected - 1);

        } catch (FocusCycleException fce)
        {
            // A visible nested root found going backward is entered at its last component, so its
            // children come before the entries that precede it here.
            Container aCont = fce.getContainer();
            FocusPolicy nestedPolicy = (FocusPolicy) aCont
                    .getFocusTraversalPolicy();
            nextComponent = nestedPolicy.getLastComponent(aCont);
        } catch (ArrayIndexOutOfBoundsException aie)
        {
            // Before the list start, what comes next depends on the parent cycle root and on this
            // container's own focusability.
            Container focusedComponent = aContainer;
            Container parentFocusCycleRoot = focusedComponent
                    .getFocusCycleRootAncestor();
            if (parentFocusCycleRoot != null)
            {
                Container focusCycleRoot = focusedComponent;
                if (focusCycleRoot.isFocusCycleRoot() && forward
                        && focusCycleRoot.isVisible())
                {
                    if (focusCycleRoot.isFocusable())
                    {
                        // A focusable container that owns focus, or is a window, asks its parent for
                        // what precedes it. Any other focusable container takes focus itself.
                        if (focusCycleRoot.isFocusOwner()
                                || focusCycleRoot instanceof Window)
                        {

                            FocusPolicy aPolicy = (FocusPolicy) parentFocusCycleRoot
                                    .getFocusTraversalPolicy();
                            nextComponent = aPolicy.getPreviousComponent(parentFocusCycleRoot,
                                    focusedComponent,
                                    false);

                        } else
                        {

                            nextComponent = focusedComponent;
                        }
                    } else
                    {
                        // An unfocusable container is never focused itself; the parent's order is
                        // searched instead.
                        FocusPolicy aPolicy = (FocusPolicy) parentFocusCycleRoot
                                .getFocusTraversalPolicy();
                        nextComponent = aPolicy.getPreviousComponent(parentFocusCycleRoot,
                                focusedComponent,
                                true);

                    }
                }
            } else
            {
                // With no parent cycle root, traversal wraps to this root's last component.
                nextComponent = ((FocusPolicy) (focusedComponent)
                        .getFocusTraversalPolicy()).getLastComponent(aContainer);
            }
        }
        return nextComponent;
    }

    @Override
    public Component getComponentBefore(Container aContainer,
            Component aComponent)
    {
        // The focus owner must have a cycle-root ancestor here, because this path has no default
        // fallback.
        Component focusOwner = FocusManager.getCurrentManager().getFocusOwner();
        Container parentCycle = focusOwner.getFocusCycleRootAncestor();
        FocusPolicy aPolicy = (FocusPolicy) parentCycle
                .getFocusTraversalPolicy();
        Component result = aPolicy.getPreviousComponent(parentCycle,
                focusOwner,
                true);
        setLastFocused(result);
        return result;
    }

    public Component getDefaultFocusComponent()
    {
        return defaultComponent;
    }

    public void setDefaultFocusComponent(Component aComponent)
    {
        defaultComponent = aComponent;
    }

    /**
     * Returns the default focus component if one is set, otherwise the container itself, and
     * records the result as last focused.
     */
    @Override
    public Component getDefaultComponent(Container aContainer)
    {
        Component nextComponent = null;
        if (getDefaultFocusComponent() != null)
        {
            nextComponent = getDefaultFocusComponent();
        } else
        {
            nextComponent = aContainer;
        }
        setLastFocused(nextComponent);
        return nextComponent;
    }

    @Override
    public Component getLastComponent(Container aContainer)
    {
        Component last = aContainer;
        try
        {
            // On an empty list, size - 1 is -1, which findPreviousFocusable rejects; the empty
            // catch then leaves the container itself as the result, as it does when nothing in the
            // list qualifies.
            last = findPreviousFocusable(aContainer,
                    defaultFocusOrder.size() - 1);
        } catch (FocusCycleException fce)
        {
            Container nestedPolicyContainer = fce.getContainer();
            if (nestedPolicyContainer.isFocusable())
            {
                // A focusable nested root descends to its last component whether or not it owns
                // focus, so going backward its children come before the root itself.
                if (nestedPolicyContainer.isFocusOwner()
                        || nestedPolicyContainer instanceof Window)
                {
                    FocusPolicy nestedPolicy = (FocusPolicy) nestedPolicyContainer
                            .getFocusTraversalPolicy();
                    last = nestedPolicy.getLastComponent(nestedPolicyContainer);
                } else
                {
                    FocusPolicy nestedPolicy = (FocusPolicy) nestedPolicyContainer
                            .getFocusTraversalPolicy();
                    last = nestedPolicy.getLastComponent(nestedPolicyContainer);
                }
            } else
            {
                FocusPolicy nestedPolicy = (FocusPolicy) nestedPolicyContainer
                        .getFocusTraversalPolicy();
                last = nestedPolicy.getLastComponent(nestedPolicyContainer);
            }
        } catch (ArrayIndexOutOfBoundsException aie)
        {
        }
        setLastFocused(last);
        return last;
    }

    @Override
    public Component getFirstComponent(Container aContainer)
    {
        // checkme true makes a focusable container count as a nested root itself, so it can take
        // focus before its children.
        Component first = getFirstFocusable(aContainer, true);
        setLastFocused(first);
        return first;
    }

    private Component getFirstFocusable(Container aContainer, boolean checkme)
    {
        Component first = aContainer;

        try
        {
            if (aContainer.isFocusable() && checkme)
            {
                // Throwing on the container itself sends the decision to the catch below, where
                // owning focus or being a Window means descending.
                throw new FocusCycleException(aContainer);
            } else
            {
                first = findNextFocusable(aContainer, 0);
            }
        } catch (FocusCycleException fce)
        {
            Container nestedPolicyContainer = fce.getContainer();
            if (nestedPolicyContainer.isFocusable())
            {
                if (nestedPolicyContainer.isFocusOwner()
                        || nestedPolicyContainer instanceof Window)
                {
                    FocusPolicy nestedPolicy = (FocusPolicy) nestedPolicyContainer
                            .getFocusTraversalPolicy();
                    // Descending passes checkme false so the container does not throw for itself
                    // again, which would recurse forever.
                    first = nestedPolicy.getFirstFocusable(nestedPolicyContainer,
                            false);
                } else
                {
                    // A focusable root that does not own focus is the first stop itself; once it
                    // owns focus, the next call returns its first child.
                    first = nestedPolicyContainer;
                }
            } else
            {
                // An unfocusable root is never a stop, so its own policy searches inside it with
                // checkme true.
                FocusPolicy nestedPolicy = (FocusPolicy) nestedPolicyContainer
                        .getFocusTraversalPolicy();
                first = nestedPolicy.getFirstFocusable(nestedPolicyContainer,
                        true);
            }
        } catch (ArrayIndexOutOfBoundsException aie)
        {
        }

        return first;
    }

    /**
     * Only listed components are reached by this policy, in list order; insertComponent shifts
     * later entries back by one.
     */
    public void addComponent(Component aComponent)
    {
        defaultFocusOrder.add(aComponent);
    }

    public void insertComponent(Component aComponent, int anIndex)
    {
        defaultFocusOrder.add(anIndex, aComponent);
    }

    public void removeComponent(Component aComponent)
    {
        defaultFocusOrder.remove(aComponent);
    }

    public void removeComponentAt(int anIndex)
    {
        defaultFocusOrder.remove(anIndex);
    }

    /**
     * Scans forward from offset. A visible cycle root stops the scan by throwing
     * FocusCycleException, even when it is not focusable, and hidden roots are skipped. Other
     * entries must be visible, enabled and focusable. Example: [disabled label, visible root
     * panel, field] from offset 0 skips the label and throws for the panel.
     */
    private Component findNextFocusable(Container aContainer,
            int offset) throws FocusCycleException
    {
        Component result = null;
        {
            // An offset equal to the list size already lies past the end, so the list end is
            // reported.
            if (offset > defaultFocusOrder.size() - 1)
            {
                throw new ArrayIndexOutOfBoundsException(offset);
            } else
            {
                for (int i = offset; i < defaultFocusOrder.size(); i++)
                {
                    Component next = (Component) defaultFocusOrder.get(i);
                    Container focusCycleRoot = (Container) next;
                    boolean cont = focusCycleRoot.isFocusCycleRoot();
                    if (cont)
                    {
                        if (focusCycleRoot.isVisible())
                        {
                            throw new FocusCycleException(focusCycleRoot);
                        }
                    } else
                    {
                        boolean v = next.isVisible();
                        boolean e = next.isEnabled();
                        boolean f = next.isFocusable();
                        if ((next.isVisible() && next.isEnabled() && next
                                .isFocusable()) || cont)
                        {
                            result = next;
                            break;
                        }
                    }
                }
                if (result == null)
                {
                    // Reaching the end with no match is reported the same way as starting past it.
                    throw new ArrayIndexOutOfBoundsException("Null object");
                }
            }
        }
        return result;
    }

    /**
     * Mirror of findNextFocusable that scans down to index 0; a negative offset means the list
     * start was already passed.
     */
    private Component findPreviousFocusable(Container aContainer,
            int offset) throws FocusCycleException
    {

        Component result = null;
        if (offset < 0)
        {
            throw new ArrayIndexOutOfBoundsException(offset);
        } else
        {

            for (int i = offset; i >= 0; i--)
            {

                Component next = (Component) defaultFocusOrder.get(i);
                Container focusCycleRoot = (Container) next;
                boolean cont = focusCycleRoot.isFocusCycleRoot();
                if (cont)
                {
                    if (focusCycleRoot.isVisible())
                    {
                        throw new FocusCycleException(focusCycleRoot);
                    }
                } else if (next.isVisible() && next.isEnabled()
                        && next.isFocusable())
                {
                    result = next;

                    break;
                }

            }
            if (result == null)
            {
                throw new ArrayIndexOutOfBoundsException("Null object");
            }
        }
        return result;
    }

    public Component getLastFocused()
    {
        return lastFocused;
    }

    public void setLastFocused(Component lastFocused)
    {
        this.lastFocused = lastFocused;
    }

    // static methods for use in components
    // that require traversal policy
    public static void selectAllText(JTextComponent component)
    {
        component.setCaretPosition(0);
        component.setSelectionStart(0);
        component.setSelectionEnd(component.getText().length());
    }
}
