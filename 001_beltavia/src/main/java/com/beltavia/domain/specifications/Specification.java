package com.beltavia.domain.specifications;

/**
 * Interface for specifying a specification which may be "satisfied" by something.
 * @param <O> - the type of object which can be used with this specification
 */
public interface Specification<O> {

	/**
	 * Determines whether the specified candidate satisfies this specification.
	 *
	 * @param candidate - the candidate object which may be used as a target for this specification
	 * @return true if this specification is "satisfied" by the candidate
	 */
	boolean isSatisfiedBy(O candidate);
	
}
