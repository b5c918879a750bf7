/*
 * Holds one quiz question together with the user's answer, the correct answer and whether the
 * user's answer was judged right, and travels between components as a Parcelable. CREATOR rebuilds
 * instances through the private Parcel constructor.
 */
package com.draberex.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class PQuestion implements Parcelable {

	String question, uAnswer, cAnswer;
	Boolean correctWrong;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getuAnswer() {
		return uAnswer;
	}

	public void setuAnswer(String uAnswer) {
		this.uAnswer = uAnswer;
	}

	public String getcAnswer() {
		return cAnswer;
	}

	public void setcAnswer(String cAnswer) {
		this.cAnswer = cAnswer;
	}

	public Boolean getCorrectWrong() {
		return correctWrong;
	}

	public void setCorrectWrong(Boolean correctWrong) {
		this.correctWrong = correctWrong;
	}

	public PQuestion(String question, String uAnswer, String cAnswer,
			Boolean correctWrong) {
		this.question = question;
		this.uAnswer = uAnswer;
		this.cAnswer = cAnswer;
		this.correctWrong = correctWrong;

	}

	/**
	 * For Parcelables
	 * 
	 * @param in
	 */
	private PQuestion(Parcel in) {
		question = in.readString();
		uAnswer = in.readString();
		cAnswer = in.readString();
		// The flag travels as a string, so a null flag is written as "null" and read back as
		// false.
		correctWrong = Boolean.parseBoolean(in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the read order in the Parcel constructor; reordering either side
		// would put values into the wrong fields.
		dest.writeString(question);
		dest.writeString(uAnswer);
		dest.writeString(cAnswer);
		dest.writeString(String.valueOf(correctWrong));
	}

	public static final Parcelable.Creator<PQuestion> CREATOR = new Parcelable.Creator<PQuestion>() {
		@Override
		public PQuestion createFromParcel(Parcel in) {
			return new PQuestion(in);
		}

		@Override
		public PQuestion[] newArray(int size) {
			return new PQuestion[size];
		}
	};
}
