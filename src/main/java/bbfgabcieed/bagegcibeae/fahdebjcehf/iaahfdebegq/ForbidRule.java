/*
 * An empty public class with no fields or methods.
 */
package bbfgabcieed.bagegcibeae.fahdebjcehf.iaahfdebegq;

public class ForbidRule {
}
