package isf.servlets.gcqs;

import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * A query system result that is filled query by query, row by row.
 */
public interface IQSResult extends Result {

	/**
	 * The rows of one query of the method.
	 */
	interface Query {
		/**
		 * Rows are added with addRow while the result set cursor is on a row, that is, after
		 * next() returned true.
		 */
		void setMaxNumReturnedRows(int maxNumReturnedRows) throws InvalidResult;

		void setNumReturnedRows(int numReturnedRows) throws InvalidResult;

		/** Copies the current row of the result set. */
		void addRow(ResultSet resultSet) throws InvalidResult;
	}

	/** A new, empty query with the columns of metaData. */
	Query createQuery(String name, ResultSetMetaData metaData) throws InvalidResult;

	/** Appends a query made by createQuery to the result. */
	void addQuery(Query query) throws InvalidResult;
}
