/*
 * Value saying that a feature lacks its required use cases, with equality, hashing and printing
 * over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UseCaseMissing implements MissingInfo {
    public final FeatureSpec featureRequiring;
    public final String requiredUseCases;

    public UseCaseMissing(String str, FeatureSpec featureSpec) {
        this.requiredUseCases = str;
        this.featureRequiring = featureSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // requiredUseCases is dereferenced directly and must be non-null here, while
            // featureRequiring is compared null-tolerantly through Intrinsics.areEqual.
            return (other instanceof UseCaseMissing) && this.requiredUseCases.equals(((UseCaseMissing) other).requiredUseCases) && Intrinsics.areEqual(this.featureRequiring, ((UseCaseMissing) other).featureRequiring);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so hashing needs both to be non-null.
        return this.featureRequiring.hashCode() + (this.requiredUseCases.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UseCaseMissing(requiredUseCases=" + this.requiredUseCases + ", featureRequiring=" + this.featureRequiring + ')';
    }
}
