/*
 * Holds the CM user and the import job for one user session in two plain mutable fields; each
 * getter returns whatever its setter last stored, and both values stay null until a setter is
 * called.
 */
package com.beltavia.domain.cmuser.impl;

import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.domain.cmuser.CmUserSession;
import com.beltavia.domain.dataimport.ImportJob;
import com.beltavia.domain.impl.AbstractEpDomainImpl;

/**
 * An implementation of <code>CmUserSession</code>.
 */
public class CmUserSessionImpl extends AbstractEpDomainImpl implements CmUserSession {

	private static final long serialVersionUID = 5000000001L;
	
	private CmUser cmUser;
	
	private ImportJob importJob;
	
	@Override
	public CmUser getCmUser() {
		return this.cmUser;
	}
	
	@Override
	public void setCmUser(CmUser cmUser) {
		this.cmUser = cmUser;
	}
	
	@Override
	public ImportJob getImportJob() {
		return this.importJob;
	}
	
	@Override
	public void setImportJob(ImportJob importJob) {
		this.importJob = importJob;
	}
}
