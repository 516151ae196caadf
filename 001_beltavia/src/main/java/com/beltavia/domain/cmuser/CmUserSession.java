package com.beltavia.domain.cmuser;

import com.beltavia.domain.EpDomain;
import com.beltavia.domain.dataimport.ImportJob;

/**
 * Represents the session of a CM user.  This stores user-related transient data.
 */
public interface CmUserSession extends EpDomain {

	/**
	 * Get the CM user.
	 * 
	 * @return the CM user
	 */
	CmUser getCmUser();
	
	/**
	 * Set the CM user.
	 * 
	 * @param cmUser instance of CM user
	 */
	void setCmUser(CmUser cmUser);
	
	/**
	 * Get the import job.
	 * 
	 * @return the import job
	 */
	ImportJob getImportJob();
	
	/**
	 * Set the import job.
	 * 
	 * @param importJob instance of ImportJob
	 */
	void setImportJob(ImportJob importJob);
	
}
