package com.beltavia.domain.dataimport;

import java.util.Date;
import java.util.Locale;

import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.persistence.api.Persistable;

/**
 * A request to run an import job, with the settings of the run kept as metadata.
 */
public interface ImportNotification extends Persistable {

	/**
	 * @return the user who initiated the import
	 */
	CmUser getInitiator();

	/**
	 * @param cmUser the user who initiated the import
	 */
	void setInitiator(CmUser cmUser);

	/**
	 * @return the date the notification was created
	 */
	Date getDateCreated();

	/**
	 * @param dateCreated the date the notification was created
	 */
	void setDateCreated(Date dateCreated);

	/**
	 * @return the action requested
	 */
	ImportAction getAction();

	/**
	 * @param action the action requested
	 */
	void setAction(ImportAction action);

	/**
	 * @return the import job
	 */
	ImportJob getImportJob();

	/**
	 * @param importJob the import job
	 */
	void setImportJob(ImportJob importJob);

	/**
	 * @return the state
	 */
	ImportNotificationState getState();

	/**
	 * @param state the state
	 */
	void setState(ImportNotificationState state);

	/**
	 * @return the import type, else the import job's
	 */
	ImportType getImportType();

	/**
	 * @param importType the import type
	 */
	void setImportType(ImportType importType);

	/**
	 * @return the locale of the report, or null
	 */
	Locale getReportingLocale();

	/**
	 * @param reportingLocale the locale of the report, not null
	 */
	void setReportingLocale(Locale reportingLocale);

	/**
	 * @return the guid of the change set
	 */
	String getChangeSetGuid();

	/**
	 * @param changeSetGuid the guid of the change set
	 */
	void setChangeSetGuid(String changeSetGuid);

	/**
	 * @return the import source, else the import job's CSV file name
	 */
	String getImportSource();

	/**
	 * @param importSource the import source
	 */
	void setImportSource(String importSource);

	/**
	 * @return the parameter
	 */
	String getParameter();

	/**
	 * @param parameter the parameter
	 */
	void setParameter(String parameter);

	/**
	 * @return the id of the process handling the notification
	 */
	String getProcessId();

	/**
	 * @param processId the id of the process handling the notification
	 */
	void setProcessId(String processId);

	/**
	 * @return the request id
	 */
	String getRequestId();

	/**
	 * @return the column delimiter, else the import job's
	 */
	char getImportSourceColDelimiter();

	/**
	 * @param colDelimiter the column delimiter
	 */
	void setImportSourceColDelimiter(char colDelimiter);

	/**
	 * @return the text qualifier, else the import job's
	 */
	char getImportSourceTextQualifier();

	/**
	 * @param textQualifier the text qualifier
	 */
	void setImportSourceTextQualifier(char textQualifier);

	/**
	 * @return the number of failed rows allowed, else the import job's
	 */
	int getMaxAllowedFailedRows();

	/**
	 * @param maxAllowedFailedRows the number of failed rows allowed
	 */
	void setMaxAllowedFailedRows(int maxAllowedFailedRows);
}
